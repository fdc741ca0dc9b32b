/*
 * Numeric keys for thirty color themes, 1 to 30, which UiUtils.getThemeStyleRes maps to style
 * resources, and five layout type values, 1 to 5. The two sets reuse the same numbers, so a value
 * only has meaning together with the set it came from.
 */
package com.evdenia.utils;

/**
 * Theme identifiers.
 */
public class ThemeIds {

    /**
     * Boxed Long keys; each color group counts on from the previous one: blue 1-6, purple 7-9, red
     * 10-12, orange 13-18, green 19-24, chroma 25-30.
     */
    public static final Long Blue1Key = 1L;
    public static final Long Blue2Key = 2L;
    public static final Long Blue3Key = 3L;
    public static final Long Blue4Key = 4L;
    public static final Long Blue5Key = 5L;
    public static final Long Blue6Key = 6L;
    public static final Long Purple1Key = 7L;
    public static final Long Purple2Key = 8L;
    public static final Long Purple3Key = 9L;
    public static final Long Red1Key = 10L;
    public static final Long Red2Key = 11L;
    public static final Long Red3Key = 12L;
    public static final Long Orange1Key = 13L;
    public static final Long Orange2Key = 14L;
    public static final Long Orange3Key = 15L;

    public static final Long Orange4Key = 16L;
    public static final Long Orange5Key = 17L;
    public static final Long Orange6Key = 18L;
    public static final Long Green1Key = 19L;
    public static final Long Green2Key = 20L;
    public static final Long Green3Key = 21L;
    public static final Long Green4Key = 22L;
    public static final Long Green5Key = 23L;
    public static final Long Green6Key = 24L;
    public static final Long Chroma1Key = 25L;
    public static final Long Chroma2Key = 26L;
    public static final Long Chroma3Key = 27L;

    public static final Long Chroma4Key = 28L;
    public static final Long Chroma5Key = 29L;
    public static final Long Chroma6Key = 30L;

    /**
     * App layout types (AppConfig.getAppType), which pick the launcher screen. Plain long, so they
     * compare by value.
     */
    public static final long MULTISCREEN = 1L;
    public static final long MULTISCREEN_WITH_TILEBUTTONS = 2L;
    public static final long MENU_LIST = 3L;
    public static final long WRITING_AR = 4L;
    public static final long JIGSAW = 5L;
}
