package com.google.android.navigation;

/**
 * Kinds of section; a section's type column holds the value of one of these.
 */
public enum SectionType {
    /**
     * These numbers are what the type column stores. Changing one makes existing rows map to a
     * different kind. New kinds take an unused value.
     */
    IMAGEGALLERY(1),
    QUOTE(2),
    STORY(3),
    CONTACT(4),
    WEB_URL(5),
    HTML_TEMPLATE(6),
    STATIC_DATA(7),
    SOUNDS(8),
    AUDIO(9),
    RINGTONE(10),
    VIDEO(11),
    PDF(12),
    PHOTOFRAME(13),
    PHOTOEDITOR(14),
    IMAGEPUZZLE(15),
    WRITINGPAD(16),
    TEXTCARD(17),
    SECTION_IMAGE_COLLAGE_MAKER(18),
    SECTION_YOUR_CREATIONS_GALLERY(19),
    WASTICKER(20);

    private final long value;

    SectionType(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
