/*
 * Resolves which story the detail screen shows and supplies its body, reading stories from the
 * data manager and fetching missing bodies through the tools API manager. load re-reads the story
 * by id or, when none was passed in, takes the current section's only story. It then hands that
 * story to loadStoryBody, which either shows it at once or fetches the body and shows it on
 * success. fetchData refreshes that story's content, or defers to the base presenter while no
 * story is known.
 */
package com.evdenia.sections.stories.details;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.ShareContent;
import com.google.android.navigation.Story;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;
import com.evdenia.utils.UiUtils;

import java.util.List;

public class StoriesDetailPresenter extends BasePresenter {

    private final String tag = StoriesDetailPresenter.class.getSimpleName();

    StoriesDetailView view;
    /**
     * Starts as the argument story; load replaces it with the section's single story when it was
     * null.
     */
    Story story;
    BaseActivity activity;
    /** A body fetch is running; load() runs again before it returns and must not start another. */
    private boolean fetchingBody = false;

    public StoriesDetailPresenter(BaseActivity activity, StoriesDetailView view, Story story) {
        super(activity, view);
        this.view = view;
        this.story = story;
        this.activity = activity;
    }

    private void loadStoryBody(Story storyObj) {
        if (storyObj.getContent() != null && storyObj.getContent().length() > 0)
            view.showStory(storyObj);
        else {
            // Returns without calling back, so a second load during a fetch relies on the running
            // one to show the story.
            if (fetchingBody)
                return;
            fetchingBody = true;
            AppContainer.getInstance().getToolsApiManager().updateStoryContent(activity, storyObj.getId(), new LaunchCallback() {
                @Override
                public void onStart() {}

                @Override
                public void onComplete(boolean success, String... message) {
                    // Cleared on every outcome so a failed fetch can be retried by the next load.
                    fetchingBody = false;
                    // The body arrives as the first message string; failure or no message leaves
                    // the story unshown.
                    if (success && message != null && message.length > 0) {
                        storyObj.setContent(message[0]);
                        view.showStory(storyObj);
                    }
                }
            });
        }
    }

    @Override
    public boolean load() {
        Story storyR = null;
        if (story == null || story.getId() == null) {
            List<Story> storiesR = AppContainer.getInstance().getDataManager().getStoriesBySectionId(activity, AppContainer.getInstance().getNavigator().getSection(activity).getId());
            // Exactly one story is required: with none or, say, three stories in the section, load
            // returns false and shows nothing.
            if (storiesR != null && storiesR.size() == 1)
                storyR = story = storiesR.get(0);
            else
                return false;
        } else {
            storyR = AppContainer.getInstance().getDataManager().getStoryById(activity, story.getId());
        }

        loadStoryBody(storyR);
        return true;
    }

    @Override
    public void fetchData(LaunchCallback callback) {
        // Before the section's story is known, the section data is refreshed instead.
        if (story == null) {
            super.fetchData(callback);
            return;
        }
        AppContainer.getInstance().getToolsApiManager().updateStoryContent(activity, story.getId(), callback);
    }

    /**
     * Shares the title and the plain text of the body.
     */
    public void share(Story story) {
        // Title and body are each converted from HTML and joined by a CRLF line break.
        String shareText = UiUtils.fromHtml(story.getTitle()) + "\r\n" + UiUtils.fromHtml(story.getContent());

        ShareContent shareContent = new ShareContent(
                "Share via:"
                , UiUtils.fromHtml(story.getTitle()).toString()
                , shareText
                , null
                , "text/plain"
                , null
                , null
        );

        AppContainer.getInstance().getMediaHelper().shareContent(activity, shareContent);
    }
}
