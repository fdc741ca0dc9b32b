package com.google.android.navigation;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * An image of a photo editor resource set (frame borders, image filters, special filters); the
 * parent key is the id of the set it belongs to.
 */
@Entity(tableName = "res_image", primaryKeys = {"parentKey", "name"})
public class ResImage {

    // Both key columns start non-null, as Room requires for primary keys. Only the (parentKey,
    // name) pair must be unique, so one name can repeat across sets.
    @NonNull
    private String parentKey = "";
    @NonNull
    private String name = "";

    @NonNull
    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(@NonNull String parentKey) {
        this.parentKey = parentKey;
    }

    /** The image name served by the backend. */
    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }
}
