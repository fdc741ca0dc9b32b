package com.evdenia.sections.weburl.list;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.WebUrlItem;

import java.util.List;

/**
 * A view contract that accepts a null list, since search passes on whatever the data manager returns.
 */
public interface WebUrlListView extends BaseView {

    void showWebUrls(List<WebUrlItem> rowList);
}
