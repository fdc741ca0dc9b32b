package com.google.android.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A section of a home menu. Its type (a SectionType value) and mode pick the screens that show
 * its content.
 */
@Entity(tableName = "section")
public class SectionItem implements Parcelable {

    @PrimaryKey
    @NonNull
    private String id;
    private String menuId;
    private String title;
    private String logo;
    /**
     * Held as a long to match SectionType.getValue, so the stored value compares directly with an
     * enum's value.
     */
    private long type;
    private int mode;
    /**
     * Boxed so that null can stand for no theme.
     */
    private Long theme;
    private int minItemCount;
    private List<String> keywords;
    private String imageName;
    private String settings;
    private String apiConfig;

    public SectionItem() {
    }

    @Ignore
    protected SectionItem(Parcel in) {
        // Read order mirrors writeToParcel field by field. A field added to one side must be added
        // at the same place on the other.
        id = in.readString();
        menuId = in.readString();
        title = in.readString();
        logo = in.readString();
        type = in.readLong();
        mode = in.readInt();
        // The theme may be null, so it uses readValue and writeValue, which record a null marker.
        // readLong and writeLong could not carry null.
        theme = (Long) in.readValue(Long.class.getClassLoader());
        minItemCount = in.readInt();
        // A list written with writeStringList comes back as a new ArrayList. A null list comes
        // back null.
        keywords = in.createStringArrayList();
        imageName = in.readString();
        settings = in.readString();
        apiConfig = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(menuId);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeLong(type);
        dest.writeInt(mode);
        dest.writeValue(theme);
        dest.writeInt(minItemCount);
        dest.writeStringList(keywords);
        dest.writeString(imageName);
        dest.writeString(settings);
        dest.writeString(apiConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SectionItem> CREATOR = new Creator<SectionItem>() {
        @Override
        public SectionItem createFromParcel(Parcel in) {
            return new SectionItem(in);
        }

        @Override
        public SectionItem[] newArray(int size) {
            return new SectionItem[size];
        }
    };

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /** The value of a SectionType. */
    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    /** 1 opens the section's single item directly; other values open a list or grid. */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** A ThemeIds colour theme, or null for none. */
    public Long getTheme() {
        return theme;
    }

    public void setTheme(Long theme) {
        this.theme = theme;
    }

    /** Fewer locally stored items than this count as not loaded. */
    public int getMinItemCount() {
        return minItemCount;
    }

    public void setMinItemCount(int minItemCount) {
        this.minItemCount = minItemCount;
    }

    /** Feature switches such as "LIKES" and "SEARCH_BAR". */
    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /** JSON object text, e.g. {"layout":"grid"}. */
    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    /** JSON object text with the "list" and "detail" url templates of the section's backend API. */
    public String getApiConfig() {
        return apiConfig;
    }

    public void setApiConfig(String apiConfig) {
        this.apiConfig = apiConfig;
    }
}
