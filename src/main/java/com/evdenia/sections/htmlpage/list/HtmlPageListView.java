/*
 * Callback through which the list loader hands pages to a list fragment.
 */
package com.evdenia.sections.htmlpage.list;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.HtmlPage;

import java.util.List;

public interface HtmlPageListView extends BaseView {
    void showPages(List<HtmlPage> pages);
}
