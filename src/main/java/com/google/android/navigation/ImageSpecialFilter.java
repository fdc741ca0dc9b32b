package com.google.android.navigation;

import androidx.room.Entity;

/**
 * A special image filter.
 */
@Entity(tableName = "image_special_filter")
public class ImageSpecialFilter extends NamedResource {
}
