/*
 * Immutable carrier of one share request, passed between screens as a Parcelable. Either
 * constructor fills every final field, and the shorter one leaves the share type at 0, so only
 * callers that need another kind pass it. writeToParcel and the parcel constructor must keep the
 * same order: seven strings, then one int.
 */
package com.google.android.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What ShareContentActivity shares, passed under the "PAYLOAD" extra: the chooser title, subject,
 * text, a content uri to attach and its mime type, plus the source url of a shared image, an
 * extra value and the share type (1 for audio shares).
 */
public class ShareContent implements Parcelable {

    private final String chooserTitle;
    private final String subject;
    private final String text;
    private final String streamUri;
    private final String mimeType;
    private final String sourceUrl;
    private final String extra;
    private final int shareType;

    /**
     * Delegates to the full constructor with shareType 0. For example, an image share built here
     * parcels a trailing int of 0.
     */
    public ShareContent(String chooserTitle, String subject, String text, String streamUri, String mimeType, String sourceUrl, String extra) {
        this(chooserTitle, subject, text, streamUri, mimeType, sourceUrl, extra, 0);
    }

    public ShareContent(String chooserTitle, String subject, String text, String streamUri, String mimeType, String sourceUrl, String extra, int shareType) {
        this.chooserTitle = chooserTitle;
        this.subject = subject;
        this.text = text;
        this.streamUri = streamUri;
        this.mimeType = mimeType;
        this.sourceUrl = sourceUrl;
        this.extra = extra;
        this.shareType = shareType;
    }

    /**
     * Reads the chooser title, subject, text, stream uri, mime type, source url and extra as
     * strings, then the share type as an int, mirroring writeToParcel. If the order shifted,
     * values would land in the wrong fields without any error.
     */
    protected ShareContent(Parcel in) {
        chooserTitle = in.readString();
        subject = in.readString();
        text = in.readString();
        streamUri = in.readString();
        mimeType = in.readString();
        sourceUrl = in.readString();
        extra = in.readString();
        shareType = in.readInt();
    }

    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            return new ShareContent(in);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };

    public String getChooserTitle() {
        return chooserTitle;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public String getStreamUri() {
        return streamUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chooserTitle);
        dest.writeString(subject);
        dest.writeString(text);
        dest.writeString(streamUri);
        dest.writeString(mimeType);
        dest.writeString(sourceUrl);
        dest.writeString(extra);
        // The int goes last, after all seven strings, so the parcel constructor must read it last
        // as well.
        dest.writeInt(shareType);
    }
}
