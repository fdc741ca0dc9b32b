package com.google.android.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A web link of a web url section. The type (a WebUrlType value) decides how it opens; the
 * HTML_SOURCE type shows the html text instead of loading the url.
 */
@Entity(tableName = "web_url")
public class WebUrlItem implements Parcelable {

    @PrimaryKey
    @NonNull
    private String id;
    private String sectionId;
    private String title;
    private String detail;
    private String url;
    private String type;
    private String html;
    private boolean liked;

    public WebUrlItem() {
    }

    @Ignore
    protected WebUrlItem(Parcel in) {
        id = in.readString();
        sectionId = in.readString();
        title = in.readString();
        detail = in.readString();
        url = in.readString();
        type = in.readString();
        html = in.readString();
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sectionId);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeString(html);
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebUrlItem> CREATOR = new Creator<WebUrlItem>() {
        @Override
        public WebUrlItem createFromParcel(Parcel in) {
            return new WebUrlItem(in);
        }

        @Override
        public WebUrlItem[] newArray(int size) {
            return new WebUrlItem[size];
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
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** A full url, or a file name served by the backend. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
