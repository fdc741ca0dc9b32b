/*
 * Lets the list presenters push a list of stories to the screen for display.
 */
package com.evdenia.sections.stories.list;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.Story;

import java.util.List;

public interface StoriesListView extends BaseView {

    public void showStories(List<Story> storyList);
}
