/*
 * Callback through which the presenter hands a loaded page or list to a list screen.
 */
package com.evdenia.sections.staticdata.list;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.StaticDataList;

public interface StaticDataListView extends BaseView {

    // on Complete
    void onDataLoaded(StaticDataList data);
}
