/*
 * Loads items for the list fragments and opens their detail screen. fetchItems turns an item
 * offset into a page index, builds the page URL from the current section's API configuration, and
 * passes the server result to the view. loadFromDb and load read items from local storage and
 * deliver them as one result, with totals worked out for pages of 20. showDetails logs the tap and
 * opens the detail screen with the item in a bundle.
 */
package com.evdenia.sections.staticdata.list;

import android.os.Bundle;
import android.view.Gravity;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.StaticDataListCallback;
import com.google.android.navigation.StaticDataList;
import com.google.android.navigation.SectionItem;
import com.google.android.navigation.StaticDataItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONObject;

public class StaticDataListPresenter extends BasePresenter {
    private final String tag = StaticDataListPresenter.class.getSimpleName();
    StaticDataListView view;
    BaseActivity context;

    public StaticDataListPresenter(BaseActivity context, StaticDataListView view) {
        super(context, view);
        this.view = view;
        this.context = context;
    }

    /**
     * Returns the empty string when the section has no API configuration or when parsing or
     * encoding fails. Callers get "" instead of an exception.
     */
    private String buildUrl(int page, String query) {
        try {
            String api = AppContainer.getInstance().getNavigator().getSection(context).getApiConfig();
            if (api != null && api.length() > 0) {
                // Each placeholder in the "list" template is replaced once. The query is
                // URL-encoded as UTF-8, so "red rose" becomes "red+rose", and a null query becomes
                // empty. quoteReplacement makes replaceFirst insert the text literally.
                JSONObject apiJsonObject = new JSONObject(api);

                // fill the placeholders of the list url template
                api = apiJsonObject.getString("list")
                        .replaceFirst("<index>", page + "")
                        .replaceFirst("<query>", Matcher.quoteReplacement(query == null ? "" : URLEncoder.encode(query, "UTF-8")))
                        .replaceFirst("<section_id>", AppContainer.getInstance().getNavigator().getSection(context).getId() + "");
                // The filled template is a path appended to the tools API manager's base URL.
                return AppContainer.getInstance().getToolsApiManager().getBaseUrl(context) + api;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean load() {
        // Reads the liked items from the data manager.
        List<StaticDataItem> list = AppContainer.getInstance().getDataManager().getLikedStaticData(context);
        if (list != null) {
            StaticDataList staticDataList = new StaticDataList();
            int total = list.size();
            staticDataList.setTotalCount(total);
            // Page counts round up. 45 liked items give totalCount 45 and 45 / 20 = 2, plus one
            // for the remainder 5, so totalPages is 3.
            total = total / 20;
            if (list.size() % 20 > 0) total++;
            staticDataList.setTotalPages(total);
            staticDataList.setItems(list);
            view.onDataLoaded(staticDataList);
            // Returns true only when a list was delivered. A null list returns false, and the view
            // gets nothing.
            return true;
        }
        return false;
    }

    /*
     *  fetch list of items from database
     * */
    public void loadFromDb(SectionItem item, String query, LaunchCallback callback) {
        List<StaticDataItem> list = new ArrayList<>();
        // A non-empty query filters by section id and text. A null or empty query reads every item
        // of the section.
        if (query != null && query.length() > 0) {
            list = AppContainer.getInstance().getDataManager().getStaticDataBySectionIdAndFilter(context, item.getId(), query);
        } else {
            list = AppContainer.getInstance().getDataManager().getStaticDataBySectionId(context, item.getId());
        }
        // A null list leaves the view untouched, so nothing is appended.
        if (list != null) {
            StaticDataList staticDataList = new StaticDataList();
            int total = list.size();
            staticDataList.setTotalCount(total);
            total = total / 20;
            if (list.size() % 20 > 0) total++;
            staticDataList.setTotalPages(total);
            staticDataList.setItems(list);
            view.onDataLoaded(staticDataList);
        }

    }


    /*
        *
        *  fetch list of items from server
        * */
    public void fetchItems(final String query, int count, final LaunchCallback callback) {
        // The caller's onStart runs before the request is made.
        callback.onStart();
        // count is the number of items already shown, and the page is count / 20 rounded up: 0
        // gives 0, 20 gives 1, 45 gives 3.
        int countPage = count / 20;
        if (count % 20 > 0) countPage++;
        String url = buildUrl(countPage, query);
        AppContainer.getInstance().getToolsApiManager().getStaticDataList(context, url, new StaticDataListCallback() {

            @Override
            public void onStart() {
                // The top snackbar appears only for the first page of a search.
                if (query != null && query.length() > 0 && count == 0) {
                    context.showProgressSnackbar(Gravity.TOP);
                }
            }

            @Override
            public void onComplete(boolean success, StaticDataList data) {
                // The snackbar is dismissed whether the request succeeded or failed.
                context.dismissSnackbar();
                if (success) {
                    // data can be null here, and the fragments' onDataLoaded accepts null.
                    view.onDataLoaded(data);
                } else {
                    // On failure only a toast is shown and the view is not called, so the list
                    // keeps its current rows.
                    context.showToast(Gravity.CENTER_VERTICAL, context.getString(R.string.something_went_wrong));
                }
            }
        });
    }

    public void showDetails(StaticDataItem item, boolean isFavorite) {

        AppContainer.getInstance().getAnalyticsLogger().logEvent(context, "StaticData->show details", "Id=" + item.getId());
        Bundle bundle = new Bundle();
        // The favourites fragment passes true and the server list passes false, telling the detail
        // screen where the item came from.
        bundle.putBoolean("BUNDLE_KEY_IS_FAV", isFavorite);
        bundle.putParcelable("BUNDLE_KEY_SELECTED_ITEM", item);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 132);
        AppContainer.getInstance().getNavigator().openChildActivity(context, bundle);

    }

}
