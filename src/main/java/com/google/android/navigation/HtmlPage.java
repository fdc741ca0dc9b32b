package com.google.android.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * An HTML page of an HTML template section.
 */
@Entity(tableName = "html_template_page")
public class HtmlPage implements Parcelable {

    @PrimaryKey
    @NonNull
    private String id;
    private String sectionId;
    private String title;
    private String description;
    private String htmlSource;
    private boolean favourite;

    public HtmlPage() {
    }

    @Ignore
    protected HtmlPage(Parcel in) {
        id = in.readString();
        sectionId = in.readString();
        title = in.readString();
        description = in.readString();
        htmlSource = in.readString();
        favourite = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sectionId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(htmlSource);
        dest.writeByte((byte) (favourite ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HtmlPage> CREATOR = new Creator<HtmlPage>() {
        @Override
        public HtmlPage createFromParcel(Parcel in) {
            return new HtmlPage(in);
        }

        @Override
        public HtmlPage[] newArray(int size) {
            return new HtmlPage[size];
        }
    };

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** HTML text. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHtmlSource() {
        return htmlSource;
    }

    public void setHtmlSource(String htmlSource) {
        this.htmlSource = htmlSource;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
