/*
 * Shows one story's body as HTML in a WebView, with share, reload and favourite actions in the
 * options menu. The story comes from the arguments under BUNDLE_KEY_STORY. When it is missing or
 * has no body, onCreateView asks StoriesDetailPresenter to fetch, and the presenter later hands
 * the resolved story back through showStory, which updates the story field, the favourite icon and
 * the WebView. The story field is shared by the title, the menu and each action, and may stay null
 * while a section's only story is still being resolved.
 */
package com.evdenia.sections.stories.details;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.Story;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

public class StoriesDetailFragment extends BaseToolbarFragment implements StoriesDetailView {

    private final String tag = getClass().getSimpleName();
    @BindView(R.id.webview)
    WebView webview;

    private StoriesDetailPresenter presenter;
    MenuItem favoriteItem;
    private BaseActivity activity;
    /**
     * Null until the arguments or showStory supply a story.
     */
    Story story = null;

    public static Fragment newInstance(Bundle arg) {
        Fragment fragment = new StoriesDetailFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public String getTitle() {
        if (story != null)
            return story.getTitle();
        else
            return "";
    }

    /**
     * Uses favoriteItem, so it can only run once onCreateOptionsMenu has looked it up.
     */
    private void setFavoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            favoriteItem.setIcon(R.drawable.ic_action_favorite_liked);
        } else {
            favoriteItem.setIcon(R.drawable.ic_action_favorite);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options menu callbacks are not called and the actions never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_story_detail_fragment, menu);
        favoriteItem = menu.findItem(R.id.menu_item_like);

        // When the navigator says no, the like item is hidden but still exists, so favoriteItem
        // stays non-null.
        boolean showFavoriteMenu = AppContainer.getInstance().getNavigator().isSectionLiked(activity);
        if (!showFavoriteMenu)
            favoriteItem.setVisible(false);

        setFavoriteIcon(story != null && story.isFavorite());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_stories_details, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        story = getArguments().getParcelable("BUNDLE_KEY_STORY");
        presenter = new StoriesDetailPresenter(activity, StoriesDetailFragment.this, story);

        // A missing story or empty body triggers a non-forced fetch; loadHtml then draws nothing
        // until showStory arrives.
        if (story == null || story.getContent() == null || story.getContent().length() <= 0)
            reloadContent(false);

        loadHtml();

        return rootView;
    }

    @Override
    public void onDetach() {
        // Leaving the screen asks the app updater to show an interstitial ad over the host
        // activity.
        AppContainer.getInstance().getAppUpdater().showInterstitialAd(activity, null);
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Until a story is shown (a section opened directly loads it later) the actions wait.
        if (story == null)
            return super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_share) {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Story->share", "Id="+story.getId());
            presenter.share(story);
        } else if (item.getItemId() == R.id.action_reload) {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Story->reload details", "ID="+story.getId());
            reloadContent(true);
        } else if (item.getItemId() == R.id.menu_item_like) {
            toggleFavorite(story);
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showStory(Story story) {
        this.story = story;
        // The menu may not exist yet; onCreateOptionsMenu reads the new story's flag when it is
        // created.
        if (favoriteItem != null)
            setFavoriteIcon(story.isFavorite());
        loadHtml();
    }

    /**
     * Shows a centred progress snackbar while the presenter fetches, then reloads from local data
     * whatever the outcome; only success adds a toast.
     */
    public void reloadContent(boolean forceRefresh) {
        presenter.fetch(forceRefresh, new LaunchCallback() {
            @Override
            public void onStart() {
                activity.showProgressSnackbar(Gravity.CENTER_VERTICAL);
            }

            @Override
            public void onComplete(boolean success, String... message) {
                // Runs on failure too, so stored content is still shown when the fetch fails.
                presenter.load();
                activity.dismissSnackbar();

                if (success) {
                    activity.showToast(Gravity.CENTER_VERTICAL, "Contents Updated Successfully");
                }
            }
        });
    }


    /**
     * Flips the flag on the shared story object itself. For example, a liked story becomes
     * unliked, gets the empty heart, is saved, is logged as a removal and is announced with a
     * toast.
     */
    private void toggleFavorite(Story story) {
        if (story.isFavorite()) {
            story.setFavorite(false);
        } else {
            story.setFavorite(true);
        }
        setFavoriteIcon(story.isFavorite());

        AppContainer.getInstance().getDataManager().updateStory(activity, story);

        String message = "";
        if (story.isFavorite()) {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Story->add in fav", "Id="+story.getId());
            message = "Added in your favourites.";
        } else {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Story->remove from fav", "Id="+story.getId());
            message = "Removed from your favourites.";
        }
        activity.showToast(Gravity.CENTER_VERTICAL, message);
    }

    /**
     * Wraps the body in a minimal HTML page; a null or empty body leaves the WebView as it was.
     */
    private void loadHtml() {
        if (story != null && story.getContent() != null && story.getContent().length() > 0) {
            String htmlString =   "<HTML><body>" + story.getContent() + "</body></HTML>";
            webview.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);

        }
    }

}
