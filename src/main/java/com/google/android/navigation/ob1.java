package com.google.android.navigation;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A set of special filter images for the photo editor. Its images are stored in the res_image table
 * under this set's id.
 */
@Entity(tableName = "image_special_filter_res")
public class ob1 {

    @PrimaryKey
    @NonNull
    private String id;
    @Ignore
    private List<dc1> images;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public List<dc1> getImages() {
        return images;
    }

    public void setImages(List<dc1> images) {
        this.images = images;
    }
}
