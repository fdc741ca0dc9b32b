/*
 * Lists HTML pages into an HtmlPageListView, either from the current section or from the liked
 * pages, as chosen by the showFavorites flag fixed at construction. load() picks one of the two
 * private loaders and reports through its boolean whether usable content was shown. Selecting a
 * page logs an analytics event and opens a child activity with the page in a bundle. Search
 * filters the same section's pages and hands the result straight to the view.
 */
package com.evdenia.sections.htmlpage.list;

import android.os.Bundle;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.HtmlPage;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.List;

public class HtmlPageListLoader extends BasePresenter {
    private final String tag = HtmlPageListLoader.class.getSimpleName();

    HtmlPageListView view;
    BaseActivity activity;


    boolean showFavorites;

    public HtmlPageListLoader(BaseActivity activity, HtmlPageListView view, boolean showFavorites) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
        this.showFavorites = showFavorites;
    }

    /**
     * Returns true only when the section's pages were found and are at least its minimum count.
     * For example, a minimum of 10 with 8 stored pages returns false and leaves the view
     * untouched.
     */
    private boolean loadPagedList() {
        List<HtmlPage> list = AppContainer.getInstance().getDataManager()
                .getHtmlTemplatePagesBySectionId(activity, AppContainer.getInstance().getNavigator()
                        .getSection(activity).getId());
        // A null list means nothing is shown and false is returned.
        if (list != null) {
            // fewer pages stored than the section expects
            if (AppContainer.getInstance().getNavigator().getSection(activity).getMinItemCount()
                    > list.size())
                return false;

            view.showPages(list);
            return true;
        }
        return false;
    }

    /**
     * An empty or null favourites list returns false; an empty one is still shown, so the view can say so.
     */
    private boolean loadFavoriteList() {
        // Favourites come from the data manager's liked pages and do not depend on the current
        // section.
        List<HtmlPage> list = AppContainer.getInstance().getDataManager().getLikedHtmlTemplatePages(activity);
        if (list != null && !list.isEmpty()) {
            view.showPages(list);
            return true;
        }
        if (list != null)
            view.showPages(list);
        return false;
    }

    @Override
    public boolean load() {
        // The flag is set once in the constructor, so a loader always serves the same list type.
        if (showFavorites) {
            return loadFavoriteList();
        } else {
            return loadPagedList();
        }
    }

    public void showDetails(HtmlPage page) {
        // page must be non-null, because its id and title are read before the bundle is built.
        AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "HtmlPage->show details",
                "Id=" + page.getId() + ", title=" + page.getTitle());

        // The page is passed as a Parcelable along with a fixed fragment id, and openChildActivity
        // receives both in one bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED", page);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 116);
        AppContainer.getInstance().getNavigator().openChildActivity(activity, bundle);
    }

    public void search(String query) {
        // A null query leaves the view unchanged; otherwise surrounding spaces are trimmed, so "
        // angel " searches for "angel".
        if (query != null) {
            query = query.trim();

            List<HtmlPage> list = AppContainer.getInstance().getDataManager()
                    .getHtmlTemplatePagesBySectionIdAndFilter(activity, AppContainer.getInstance().getNavigator()
                            .getSection(activity).getId(), query);

            // The result goes to the view unchecked, so a null or empty result is passed on as is.
            view.showPages(list);
        }

    }

}
