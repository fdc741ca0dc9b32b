package com.google.android.navigation;

import androidx.room.Entity;

/**
 * A link to one of the publisher's social media pages.
 */
@Entity(tableName = "social_media_link")
public class SocialMediaLink extends NamedResource {

    /**
     * This table holds the columns inherited from NamedResource plus this url.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
