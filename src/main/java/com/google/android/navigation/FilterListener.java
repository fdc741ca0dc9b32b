package com.google.android.navigation;

/**
 * Receives the blur picked in the photo editor.
 */
public interface FilterListener {

    void onFilterSelected(BlurType blurType);
}
