package com.google.android.navigation;

import androidx.annotation.NonNull;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * Row shape of the photo editor's image sets (frame borders, image filters, special filter
 * resources): each kind has its own table, and its images are stored in the res_image table under
 * the set's id.
 */
public class ImageSet {

    /**
     * Each kind's own table is keyed by this id, and the res_image rows point back to it.
     */
    @PrimaryKey
    @NonNull
    private String id;
    @Ignore
    private List<ResImage> images;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public List<ResImage> getImages() {
        return images;
    }

    public void setImages(List<ResImage> images) {
        this.images = images;
    }
}
