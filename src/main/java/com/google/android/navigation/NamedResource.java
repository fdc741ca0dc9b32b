package com.google.android.navigation;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

/**
 * Row shape of the photo editor's single-image resources (backgrounds, crop masks, overlays,
 * stickers, special filters) and of the social media links: each kind has its own table.
 */
public class NamedResource {

    /**
     * Each subclass's table is keyed by this id; Room requires a non-null primary key.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String name;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    /** The image name served by the backend. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
