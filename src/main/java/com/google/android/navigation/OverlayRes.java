package com.google.android.navigation;

import androidx.room.Entity;

/**
 * An overlay image for the photo editor.
 */
@Entity(tableName = "overlay_res")
public class OverlayRes extends NamedResource {
}
