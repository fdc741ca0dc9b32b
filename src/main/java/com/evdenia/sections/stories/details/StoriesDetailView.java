/*
 * Lets the detail presenter push a resolved story to the screen.
 */
package com.evdenia.sections.stories.details;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.Story;

public interface StoriesDetailView extends BaseView {

    void showStory(Story story);
}
