package com.google.android.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A downloaded media file handed to a player under the "PAYLOAD" extra: its title, the url it was
 * requested under, the background image, the local copy and the slideshow images.
 */
public class Payload implements Parcelable {

    private String title;
    private String url;
    private String imagePath;
    private String localPath;
    private List<String> categories;

    public Payload() {
    }

    /**
     * Fields are read in the order writeToParcel writes them; both methods must change together.
     */
    protected Payload(Parcel in) {
        title = in.readString();
        url = in.readString();
        imagePath = in.readString();
        localPath = in.readString();
        // A null list written by writeStringList comes back as null.
        categories = in.createStringArrayList();
    }

    public static final Creator<Payload> CREATOR = new Creator<Payload>() {
        @Override
        public Payload createFromParcel(Parcel in) {
            return new Payload(in);
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * What a player can open: the local copy when there is one, otherwise the requested url.
     */
    public String getUrl() {
        return localPath != null ? localPath : url;
    }

    /**
     * The url or file name the media was requested under, before download.
     */
    public String getSourceUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Null until a local copy is set, and getUrl falls back to the requested url while it is null.
     * For example, with localPath "/files/a.mp3" set, getUrl returns that path instead of url.
     */
    public String getFilePath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * The slideshow images, stored in categories and set through setCategories.
     */
    public List<String> getImages() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(imagePath);
        dest.writeString(localPath);
        dest.writeStringList(categories);
    }
}
