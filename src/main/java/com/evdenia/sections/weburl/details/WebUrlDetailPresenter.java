package com.evdenia.sections.weburl.details;

import android.view.Gravity;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.ShareContent;
import com.google.android.navigation.WebUrlItem;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.List;

/**
 * Presenter for the detail screen of a single web URL; it keeps its own view and activity
 * references next to those given to BasePresenter.
 */
public class WebUrlDetailPresenter extends BasePresenter {

    private final String logTag = "" + WebUrlDetailPresenter.class.getSimpleName();

    WebUrlItem webUrl;
    WebUrlView view;
    BaseActivity activity;

    public WebUrlDetailPresenter(BaseActivity activity, WebUrlView view, WebUrlItem webUrl) {
        super(activity, view);
        this.view = view;
        this.webUrl = webUrl;
        this.activity = activity;
    }


    @Override
    public boolean load() {
        // A passed-in item with a non-null id is shown as is. Otherwise the detail falls back to
        // the list for the current navigator entry, and that is used only when it holds exactly
        // one row.
        if (webUrl != null && webUrl.getId() != null) {
            view.setWebUrl(webUrl);
            return true;
        }
        List<WebUrlItem> rowList = AppContainer.getInstance().getDataManager().getWebUrlsBySectionId(activity, AppContainer.getInstance().getNavigator().getSection(activity).getId());
        if (rowList != null && rowList.size() == 1) {
            view.setWebUrl(rowList.get(0));
            return true;
        }
        // False when neither source yields a single entry, including when the fallback list is
        // null, empty or has two or more rows.
        return false;

    }

    /**
     * Flips isLiked() on the given item, updates the view from the new state, saves it with updateWebUrl,
     * then logs and toasts according to that new state.
     */
    public void toggleLike(WebUrlItem item) {


        if (item.isLiked()) {
            item.setLiked(false);
        } else {
            item.setLiked(true);
        }
        // Read back from item after the flip so the view matches what gets saved.
        view.setLiked(item.isLiked());
        AppContainer.getInstance().getDataManager().updateWebUrl(activity, item);
        if (item.isLiked()) {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "WebUrl->add in fav", "Id=" + item.getId());
            activity.showToast(Gravity.CENTER_VERTICAL, "Added in your favourites.");
        } else {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "WebUrl->remove from fav", "Id=" + item.getId());
            activity.showToast(Gravity.CENTER_VERTICAL, "Removed from your favourites.");
        }
    }

    public void share(WebUrlItem item) {
        AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "WebUrl->share", "Id=" + item.getId());
        // Share text is the title then the url, each ended by CRLF, with a blank line after the url.
        String text = item.getTitle() + "\r\n";
        text += item.getUrl() + "\r\n\r\n";
        ShareContent shareContent = new ShareContent(
                "Share via:",
                "Shared by Angel Wallpapers: HD Images, Free Pics download App",
                text, null, "text/plain", null, null);

        AppContainer.getInstance().getMediaHelper().shareContent(activity, shareContent);

    }

}
