/*
 * Room entity for a story row. It extends the shared section row with an image, HTML content and a
 * favourite flag, and parcels these after that row's own fields.
 */
package com.google.android.navigation;

import android.os.Parcel;

import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * A story of a stories section. Its content may come later, fetched on its own.
 */
@Entity(tableName = "story")
public class Story extends SectionContent {

    private String image;
    private String content;
    private boolean favorite;

    public Story() {
    }

    @Ignore
    protected Story(Parcel in) {
        // The base constructor must read first because writeToParcel calls super first. So id,
        // section id and title come before image, content and the favourite byte.
        super(in);
        image = in.readString();
        content = in.readString();
        // The favourite flag travels as one byte, 1 for true and 0 for false.
        favorite = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(image);
        dest.writeString(content);
        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    public static final Creator<Story> CREATOR = new Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel in) {
            return new Story(in);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }
    };

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /** HTML text. */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
