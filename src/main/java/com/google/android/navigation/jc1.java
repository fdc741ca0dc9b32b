package com.google.android.navigation;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A link to one of the publisher's social media pages.
 */
@Entity(tableName = "social_media_link")
public class jc1 {

    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    private String url;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
