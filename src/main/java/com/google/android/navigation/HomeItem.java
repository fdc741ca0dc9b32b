/*
 * A landing-screen menu, stored as a row of the menu table keyed by menuId and passed between
 * screens as a Parcelable. The Parcel constructor reads the seven fields in exactly the order
 * writeToParcel writes them. A field added to one must be added at the same place in the other, or
 * every later field reads shifted data.
 */
package com.google.android.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A home menu entry; its sections carry its menu id.
 */
@Entity(tableName = "menu")
public class HomeItem implements Parcelable {

    /**
     * Unique, non-null primary key of the menu table.
     */
    @PrimaryKey
    @NonNull
    private String menuId;
    private String title;
    private String logo;
    private int type;
    private String background;
    private List<String> keywords;
    private String iconName;

    public HomeItem() {
    }

    @Ignore
    protected HomeItem(Parcel in) {
        menuId = in.readString();
        title = in.readString();
        logo = in.readString();
        type = in.readInt();
        background = in.readString();
        // The keywords list is read back as an ArrayList of strings, matching writeStringList
        // below.
        keywords = in.createStringArrayList();
        iconName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuId);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeInt(type);
        dest.writeString(background);
        dest.writeStringList(keywords);
        dest.writeString(iconName);
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR field to rebuild a HomeItem from a Parcel or to
     * size an array of them.
     */
    public static final Creator<HomeItem> CREATOR = new Creator<HomeItem>() {
        @Override
        public HomeItem createFromParcel(Parcel in) {
            return new HomeItem(in);
        }

        @Override
        public HomeItem[] newArray(int size) {
            return new HomeItem[size];
        }
    };

    @NonNull
    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(@NonNull String menuId) {
        this.menuId = menuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Image name of the menu's icon. */
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /** 1 opens the menu's first section directly. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    /**
     * Icon of the menu's button on the tile-button landing screen.
     */
    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
