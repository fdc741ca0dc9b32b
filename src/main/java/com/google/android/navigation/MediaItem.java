package com.google.android.navigation;

import android.os.Parcel;

import androidx.room.Entity;
import androidx.room.Ignore;

import java.util.List;

/**
 * A media file (image, audio, video, pdf, frame) of a section.
 */
@Entity(tableName = "media_file")
public class MediaItem extends SectionContent {

    private String fileName;
    private String thumbUrl;
    private String logo;
    private List<String> playlist;
    private boolean liked;

    public MediaItem() {
    }

    /**
     * Room uses the empty constructor; this one exists only for Parcelable.
     */
    @Ignore
    protected MediaItem(Parcel in) {
        // The superclass fields are read first, as writeToParcel writes them first. The field
        // order below must match writeToParcel exactly.
        super(in);
        fileName = in.readString();
        thumbUrl = in.readString();
        logo = in.readString();
        // A playlist written as null comes back as null, not as an empty list.
        playlist = in.createStringArrayList();
        // The liked flag is one byte, 1 for true and 0 for false.
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileName);
        dest.writeString(thumbUrl);
        dest.writeString(logo);
        dest.writeStringList(playlist);
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /** The file name served by the backend, or a full url. */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Thumbnail file name or url; null when the file itself is shown. */
    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /** Image names shown while an audio file plays. */
    public List<String> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<String> playlist) {
        this.playlist = playlist;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
