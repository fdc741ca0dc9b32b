/*
 * Room entity for a quote row that also crosses bundles as a Parcelable. Room builds rows through
 * the no-argument constructor and the setters. The @Ignore parcel constructor rebuilds a copy from
 * what writeToParcel wrote, reading the same four values in the same order.
 */
package com.google.android.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A quote of a quotes section. The liked flag is kept only on the device.
 */
@Entity(tableName = "quote")
public class Quote implements Parcelable {

    /**
     * This is the table key and is declared non-null, so it must be set before the quote is
     * inserted.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String sectionId;
    private String text;
    private boolean liked;

    public Quote() {
    }

    @Ignore
    protected Quote(Parcel in) {
        id = in.readString();
        sectionId = in.readString();
        text = in.readString();
        // The liked flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the parcel constructor exactly: id, sectionId, text, then the liked
        // byte. A new field has to go in at the same position in both.
        dest.writeString(id);
        dest.writeString(sectionId);
        dest.writeString(text);
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Quote> CREATOR = new Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel in) {
            return new Quote(in);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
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

    /** HTML text. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
