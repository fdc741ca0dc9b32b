package com.google.android.navigation;

import androidx.room.Entity;

/**
 * A sticker image for the photo editor.
 */
@Entity(tableName = "sticker_res")
public class StickerRes extends NamedResource {
}
