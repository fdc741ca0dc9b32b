/*
 * Supplies story lists to a list screen from the data manager: either the current section's stored
 * stories or the liked stories, chosen once by the constructor flag. load picks one of these and
 * reports whether anything was shown. search filters the section's stories by a query, and
 * openDetails starts the detail screen for a tapped story.
 */
package com.evdenia.sections.stories.list;

import android.os.Bundle;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.Story;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.List;

public class StoriesListPresenter extends BasePresenter {

    private final String tag = StoriesListPresenter.class.getSimpleName();
    StoriesListView view;
    BaseActivity activity;
    boolean showFavoritesOnly = false;

    public StoriesListPresenter(BaseActivity activity, StoriesListView view, boolean showFavoritesOnly) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
        this.showFavoritesOnly = showFavoritesOnly;
    }

    /**
     * Shows nothing and returns false for a null or empty list, or one shorter than the section's
     * minimum item count; for example, with a minimum of 10 and 7 stored stories it returns false.
     */
    private boolean loadCachedStories() {
        List<Story> storyList = AppContainer.getInstance().getDataManager().getStoriesBySectionId(activity, AppContainer.getInstance().getNavigator().getSection(activity).getId());
        if (storyList != null && !storyList.isEmpty()) {
            int expectedMinContents = AppContainer.getInstance().getNavigator().getSection(activity).getMinItemCount();
            if (expectedMinContents > storyList.size())
                return false;

            view.showStories(storyList);
            return true;
        } else {
            return false;
        }
    }

    private boolean loadFavorites() {
        List<Story> storyList = AppContainer.getInstance().getDataManager().getLikedStories(activity);
        // An empty favourites list still counts as loaded and is shown.
        if (storyList != null) {

            view.showStories(storyList);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean load() {
        if (showFavoritesOnly) {
            return loadFavorites();
        } else {
            return loadCachedStories();
        }
    }

    public void openDetails(Story story) {
        AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Story->show details", "ID="+story.getId());
        Bundle bundle = new Bundle();
        // StoriesDetailFragment reads the story back under this key.
        bundle.putParcelable("BUNDLE_KEY_STORY", story);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 106);
        AppContainer.getInstance().getNavigator().openChildActivity(activity, bundle);
    }

    public void search(String query) {
        // A null query is ignored; the result list goes to the view even if it is null.
        if (query != null) {
            List<Story> storyList = AppContainer.getInstance().getDataManager().getStoriesBySectionIdAndFilter(activity,
                    AppContainer.getInstance().getNavigator().getSection(activity).getId(), query);
            view.showStories(storyList);
        }
    }
}
