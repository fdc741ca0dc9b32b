package com.google.android.navigation;

/**
 * Marker for the views a presenter pushes its data to.
 */
public interface BaseView {
}
