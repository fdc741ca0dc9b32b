package com.google.android.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

/**
 * Row shape shared by the items of a section (contacts, web links, media, stories, HTML pages):
 * each kind has its own table, keyed by the item's id, and travels in bundles as a Parcelable.
 */
public abstract class SectionContent implements Parcelable {

    /**
     * Each subclass entity inherits this field as its own table's key.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String sectionId;
    private String title;

    protected SectionContent() {
    }

    protected SectionContent(Parcel in) {
        // Subclasses call super(in) before reading their own fields. This matches writeToParcel,
        // which writes these three fields before any subclass field.
        id = in.readString();
        sectionId = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sectionId);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
}
