package com.evdenia.sections.weburl.details;

import com.google.android.navigation.bd1;
import com.google.android.navigation.ef1;
import com.google.android.navigation.vc1;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.List;

/**
 * Presenter for the detail screen of a single vc1 entry; it keeps its own view and activity
 * references next to those given to ef1.
 */
public class WebUrlDetailPresenter extends ef1 {

    private final String logTag = "" + WebUrlDetailPresenter.class.getSimpleName();

    vc1 webUrl;
    WebUrlView view;
    BaseActivity activity;

    public WebUrlDetailPresenter(BaseActivity activity, WebUrlView view, vc1 webUrl) {
        super(activity, view);
        this.view = view;
        this.webUrl = webUrl;
        this.activity = activity;
    }


    @Override
    public boolean b() {
        // A passed-in vc1 with a non-null u() is shown as is. Otherwise the detail falls back to
        // the list for the current navigator entry, and that is used only when it holds exactly
        // one row.
        if (webUrl != null && webUrl.u() != null) {
            view.setWebUrl(webUrl);
            return true;
        }
        List<vc1> rowList = AppContainer.getInstance().getDataManager().S(activity, AppContainer.getInstance().getNavigator().k(activity).C());
        if (rowList != null && rowList.size() == 1) {
            view.setWebUrl(rowList.get(0));
            return true;
        }
        // False when neither source yields a single entry, including when the fallback list is
        // null, empty or has two or more rows.
        return false;

    }

    /**
     * Flips y() on the given item, updates the view from the new state, persists it through y0,
     * then logs and toasts according to that new state.
     */
    public void toggleFavorite(vc1 t) {


        if (t.y()) {
            t.G(false);
        } else {
            t.G(true);
        }
        // Read back from t after the flip so the view matches what gets saved.
        view.setLiked(t.y());
        AppContainer.getInstance().getDataManager().y0(activity, t);
        if (t.y()) {
            AppContainer.getInstance().getAdManager().b(activity, "WebUrl->add in fav", "Id=" + t.u());
            activity.showToast(16, "Added in your favourites.");
        } else {
            AppContainer.getInstance().getAdManager().b(activity, "WebUrl->remove from fav", "Id=" + t.u());
            activity.showToast(16, "Removed from your favourites.");
        }
    }

    public void share(vc1 t) {
        AppContainer.getInstance().getAdManager().b(activity, "WebUrl->share", "Id=" + t.u());
        // Share text is s() then p(), each ended by CRLF, with a blank line after p().
        String text = t.s() + "\r\n";
        text += t.p() + "\r\n\r\n";
        bd1 shareContent = new bd1(
                "Share via:",
                "Shared by Angel Wallpapers: HD Images, Free Pics download App",
                text, null, "text/plain", null, null);

        AppContainer.getInstance().getImageLoader().F(activity, shareContent);

    }

}
