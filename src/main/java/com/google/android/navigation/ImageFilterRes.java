package com.google.android.navigation;

import androidx.room.Entity;

/**
 * A set of image filter images for the photo editor. Its images are stored in the res_image table
 * under this set's id.
 */
@Entity(tableName = "image_filter_res")
public class ImageFilterRes extends ImageSet {
}
