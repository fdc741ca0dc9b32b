package com.google.android.navigation;

import androidx.room.Entity;

/**
 * A set of frame border images for the photo editor. Its images are stored in the res_image table
 * under this set's id.
 */
@Entity(tableName = "frame_border_res")
public class FrameBorderRes extends ImageSet {
}
