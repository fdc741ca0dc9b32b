package com.google.android.navigation;

import android.graphics.Typeface;

/**
 * Builds the query for a downloadable font by family name.
 */
public class FontLoader {

    private final String name;

    public FontLoader(String name) {
        this.name = name;
    }

    /**
     * For example "name=Alegreya".
     */
    public String buildQuery() {
        return "name=" + name;
    }

    public interface FontCallback {
        void onFontLoaded(boolean loaded, Typeface typeface);
    }
}
