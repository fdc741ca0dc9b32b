package com.evdenia.sections.quotes.details;

import com.google.android.navigation.Quote;
import com.google.android.navigation.BaseView;

/**
 * View side of the quote detail screen; the handler calls setQuote once it has a quote to show.
 */
public interface QuoteView extends BaseView {
    void setQuote(Quote quote);

    /**
     * Called after the like flag of the shown quote changed.
     */
    void updateLikeStatus(boolean liked, int likes);
}
