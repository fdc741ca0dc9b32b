package com.google.android.navigation;

/**
 * Receives the crop mask picked in the photo editor.
 */
public interface MaskFilterListener {

    /**
     * Called with the file name of the mask the user picked.
     */
    void onMaskSelected(String maskFileName);
}
