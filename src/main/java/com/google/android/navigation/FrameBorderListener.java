package com.google.android.navigation;

/**
 * Receives the frame and border pair picked in the photo editor.
 */
public interface FrameBorderListener {

    /**
     * Called once the user has picked a frame and border pair.
     */
    void onFrameBorderSelected(FrameBorder frameBorder);
}
