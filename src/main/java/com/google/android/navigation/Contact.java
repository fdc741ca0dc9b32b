package com.google.android.navigation;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * A contact entry of a contacts section. The favorite flag is kept only on the device.
 */
@Entity(tableName = "contact")
public class Contact extends SectionContent {

    private String detail;
    private String logo;
    private String contact;
    private String email;
    private String address;
    private String website;
    private String actionType;
    private boolean favorite;

    public Contact() {
    }

    @Ignore
    protected Contact(Parcel in) {
        super(in);
        detail = in.readString();
        logo = in.readString();
        contact = in.readString();
        email = in.readString();
        address = in.readString();
        website = in.readString();
        actionType = in.readString();
        favorite = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(detail);
        dest.writeString(logo);
        dest.writeString(contact);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(website);
        dest.writeString(actionType);
        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    /** HTML text. */
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /** The phone number text; callers extract the numbers from it. */
    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /** MSG, CALL, WEBSITE, EMAIL, MAP or NONE. */
    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * The contact as plain text, one line per field that has a value; used as the body of the
     * e-mail sent about it.
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        appendLine(text, getTitle());
        appendLine(text, contact);
        appendLine(text, email);
        appendLine(text, address);
        appendLine(text, website);
        return text.toString();
    }

    private static void appendLine(StringBuilder text, String value) {
        if (value != null && value.trim().length() > 0) {
            text.append(value.trim()).append("\n");
        }
    }
}
