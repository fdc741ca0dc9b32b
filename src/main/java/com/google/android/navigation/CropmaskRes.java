package com.google.android.navigation;

import androidx.room.Entity;

/**
 * A crop mask image for the photo editor.
 */
@Entity(tableName = "cropmask_res")
public class CropmaskRes extends NamedResource {
}
