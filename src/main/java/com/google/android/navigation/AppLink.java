package com.google.android.navigation;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

/**
 * A link to another app of the publisher, as listed on the more, popular and similar apps
 * screens. The three lists are kept in three tables of this row shape.
 */
public class AppLink {

    @PrimaryKey
    @NonNull
    private String id;
    private String title;
    private String logoUrl;

    /** The app's package name after "com.evdenia.". */
    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
