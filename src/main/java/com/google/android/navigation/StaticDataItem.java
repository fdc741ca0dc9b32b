/*
 * Room entity and Parcelable for one static data item. Room uses the no-argument constructor and
 * the setters. The @Ignore parcel constructor rebuilds a copy from what writeToParcel wrote, field
 * by field in the same order: id, section, title, info, description, body.
 */
package com.google.android.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * An item of a static data section, paged from the backend. Only the user's favourites are
 * stored.
 */
@Entity(tableName = "static_data")
public class StaticDataItem implements Parcelable {

    /**
     * The key is a boxed Long, so it is parcelled with writeValue rather than writeLong. The value
     * then carries its type tag, and a null id round-trips as null instead of failing on unboxing.
     */
    @PrimaryKey
    @NonNull
    private Long id;
    private String sectionId;
    private String title;
    private String info;
    private String description;
    private String body;

    public StaticDataItem() {
    }

    @Ignore
    protected StaticDataItem(Parcel in) {
        // readValue returns Object, hence the cast. The class loader is the one readValue uses to
        // rebuild the stored value, and a null written by writeValue comes back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        sectionId = in.readString();
        title = in.readString();
        info = in.readString();
        description = in.readString();
        body = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the id first keeps it lined up with the first read in the parcel constructor;
        // the five strings follow in the same order.
        dest.writeValue(id);
        dest.writeString(sectionId);
        dest.writeString(title);
        dest.writeString(info);
        dest.writeString(description);
        dest.writeString(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StaticDataItem> CREATOR = new Creator<StaticDataItem>() {
        @Override
        public StaticDataItem createFromParcel(Parcel in) {
            return new StaticDataItem(in);
        }

        @Override
        public StaticDataItem[] newArray(int size) {
            return new StaticDataItem[size];
        }
    };

    @NonNull
    public Long getId() {
        return id;
    }

    public void setId(@NonNull Long id) {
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** JSON object text of field name -> value; sent only with the item's details. */
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
