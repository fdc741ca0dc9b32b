/*
 * Callbacks the detail presenter uses to change the like icon and display a page.
 */
package com.evdenia.sections.htmlpage.details;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.HtmlPage;

public interface HtmlPageDetailView extends BaseView {
    void setLikedState(boolean isLiked);

    void showHtmlPage(HtmlPage htmlPage);
}
