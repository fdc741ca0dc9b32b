/*
 * Loads web URL items for a list view in one of two modes fixed at construction. Favourites mode
 * reads liked items; otherwise the presenter reads the current section's items, held to the
 * section's minimum count. Both paths push rows through view.showWebUrls and return whether they
 * did so. search sends a filtered section list to the same method.
 */
package com.evdenia.sections.weburl.list;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.WebUrlItem;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.List;

public class WebUrlListPresenter extends BasePresenter {

    private final String tag = WebUrlListPresenter.class.getSimpleName();

    boolean favoritesOnly;
    BaseActivity activity;
    WebUrlListView view;


    public WebUrlListPresenter(BaseActivity activity, WebUrlListView view, boolean favoritesOnly) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
        this.favoritesOnly = favoritesOnly;
    }

    private boolean loadWebUrls() {
        List<WebUrlItem> webUrlItemList = AppContainer.getInstance().getDataManager().getWebUrlsBySectionId(activity, AppContainer.getInstance().getNavigator().getSection(activity).getId());
        if (webUrlItemList != null) {
            // The load fails when the list is shorter than getMinItemCount(). For example, 10 with 7 rows
            // returns false and shows nothing.
            if (AppContainer.getInstance().getNavigator().getSection(activity).getMinItemCount() > webUrlItemList.size()) {
                return false;
            }
            view.showWebUrls(webUrlItemList);
            return true;
        }
        return false;

    }

    private boolean loadFavorites() {
        List<WebUrlItem> webUrlItemList = AppContainer.getInstance().getDataManager().getLikedWebUrls(activity);
        // Null and empty both count as failure, and the view is not called, so it keeps its
        // earlier rows.
        if (webUrlItemList != null && webUrlItemList.size() > 0) {
            view.showWebUrls(webUrlItemList);
            return true;
        }
        return false;
    }


    @Override
    public boolean load() {
        if (favoritesOnly) {
            return loadFavorites();
        }
        return loadWebUrls();
    }


    public void onItemSelected(WebUrlItem webUrl) {
        // Opening is left to the navigator; the presenter keeps no selection state.
        AppContainer.getInstance().getNavigator().openWebUrl(activity, webUrl);
    }


    public void search(String query) {
        // Trimming means " news " filters by "news"; the result, even null, goes straight to the
        // view.
        if (query != null) {
            query = query.trim();
            List<WebUrlItem> rowList = AppContainer.getInstance().getDataManager().getWebUrlsBySectionIdAndFilter(activity, AppContainer.getInstance().getNavigator().getSection(activity).getId(), query);
            view.showWebUrls(rowList);
        }
    }


}
