package com.google.android.navigation;

import android.util.Pair;

/**
 * Receives the overlay picked in the photo editor: first is the overlay file name.
 */
public interface OverlayListener {

    /**
     * Called once for each overlay the user picks in the photo editor.
     */
    void onOverlaySelected(Pair<String, String> overlayFileName);
}
