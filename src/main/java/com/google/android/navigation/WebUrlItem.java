package com.google.android.navigation;

import android.os.Parcel;

import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * A web link of a web url section. The type (a WebUrlType value) decides how it opens; the
 * HTML_SOURCE type shows the html text instead of loading the url.
 */
@Entity(tableName = "web_url")
public class WebUrlItem extends SectionContent {

    private String detail;
    private String url;
    /**
     * Kept as a plain string. Compare it with WebUrlType values ignoring case, because the column
     * may hold any case.
     */
    private String type;
    private String html;
    private boolean liked;

    public WebUrlItem() {
    }

    @Ignore
    protected WebUrlItem(Parcel in) {
        // super(in) reads the shared fields first. This class's fields then follow in the order
        // writeToParcel writes them.
        super(in);
        detail = in.readString();
        url = in.readString();
        type = in.readString();
        html = in.readString();
        liked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(detail);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeString(html);
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    /**
     * Needed here, since SectionContent declares no CREATOR.
     */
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
