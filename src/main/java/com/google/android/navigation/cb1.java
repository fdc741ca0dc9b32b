package com.google.android.navigation;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A special image filter.
 */
@Entity(tableName = "image_special_filter")
public class cb1 {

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
