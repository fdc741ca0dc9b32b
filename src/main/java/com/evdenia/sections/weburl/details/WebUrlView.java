/*
 * Methods a web item screen exposes to set its like state and to show a newly given item.
 */
package com.evdenia.sections.weburl.details;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.WebUrlItem;

public interface WebUrlView extends BaseView
 {
    void setLiked(boolean isLiked);

    void setWebUrl(WebUrlItem item);
}
