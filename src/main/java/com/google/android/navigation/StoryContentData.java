package com.google.android.navigation;

/**
 * Body of one story, fetched on demand and written into the stored story.
 */
public class StoryContentData {

    /**
     * Only a getter is shown; nothing in this class sets content.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
