/*
 * Callbacks the presenter uses to push a loaded item and the favourite icon state to the screen.
 */
package com.evdenia.sections.staticdata.details;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.StaticDataItem;

public interface StaticDataDetailView extends BaseView {

    public void showDetail(StaticDataItem item);

    public void setFavourite(boolean innerfav);
}
