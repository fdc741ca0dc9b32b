package com.google.android.navigation;

import androidx.room.Entity;

/**
 * A background image for the photo editor.
 */
@Entity(tableName = "background_res")
public class BackgroundRes extends NamedResource {
}
