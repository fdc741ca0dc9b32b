package com.evdenia.sections.quotes.list;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.Quote;

import java.util.List;

/**
 * View side of the quotes list; the presenter pushes the list to show through it.
 */
public interface QuotesListView extends BaseView {
    void showQuotes(List<Quote> list);

    /**
     * Called after the quote at position changed, for example its favourite flag.
     */
    void onUpdate(boolean animate, int position);
}
