package com.google.android.navigation;

/**
 * How a web link opens; a web url's type column holds the value of one of these (any case).
 */
public enum WebUrlType {
    /**
     * Each value equals its constant's name. So valueOf on the upper-cased column text finds the
     * same constant.
     */
    EXTERNAL("EXTERNAL"),
    INTERNAL("INTERNAL"),
    HTML_SOURCE("HTML_SOURCE"),
    INTERNAL_FULLSCREEN_LANDSCAPE("INTERNAL_FULLSCREEN_LANDSCAPE"),
    INTERNAL_FULLSCREEN_PORTRAIT("INTERNAL_FULLSCREEN_PORTRAIT");

    private final String value;

    WebUrlType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
