package com.google.android.navigation;

import androidx.room.Entity;

/**
 * A set of special filter images for the photo editor. Its images are stored in the res_image table
 * under this set's id.
 */
@Entity(tableName = "image_special_filter_res")
public class ImageSpecialFilterRes extends ImageSet {
}
