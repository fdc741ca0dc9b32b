/*
 * An HTML template page stored in the html_template_page table, adding a description, HTML source
 * and favourite flag to the fields of SectionContent. Parcelling writes the parent's fields first
 * and then these three, and the Parcel constructor reads them back in the same order.
 */
package com.google.android.navigation;

import android.os.Parcel;

import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * An HTML page of an HTML template section.
 */
@Entity(tableName = "html_template_page")
public class HtmlPage extends SectionContent {

    private String description;
    private String htmlSource;
    private boolean favourite;

    public HtmlPage() {
    }

    @Ignore
    protected HtmlPage(Parcel in) {
        // Must run first because writeToParcel writes the parent's fields before this class's own.
        super(in);
        description = in.readString();
        htmlSource = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        favourite = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeString(htmlSource);
        dest.writeByte((byte) (favourite ? 1 : 0));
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
