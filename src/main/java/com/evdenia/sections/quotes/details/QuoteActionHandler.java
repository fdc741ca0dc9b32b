package com.evdenia.sections.quotes.details;

import com.google.android.navigation.Quote;
import com.google.android.navigation.BasePresenter;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;
import com.evdenia.sections.quotes.QuoteActions;

import java.util.List;

/**
 * Supplies the detail screen with its quote, either the one it was given or one found from the
 * current selection.
 */
public class QuoteActionHandler extends BasePresenter {
    private final String tag = QuoteActionHandler.class.getSimpleName();
    QuoteView quoteView;
    Quote quote;
    BaseActivity activity;

    public QuoteActionHandler(BaseActivity activity, QuoteView quoteView, Quote quote) {
        super(activity, quoteView);
        this.quoteView = quoteView;
        this.quote = quote;
        this.activity = activity;
    }

    @Override
    public boolean load() {
        // A quote without an id is treated as missing and replaced by the lookup.
        if (quote != null && quote.getId() != null) {
            quoteView.setQuote(quote);
            return true;
        }

        // Without a passed quote, look it up from the current selection; only a single match is shown
        List<Quote> quotes = AppContainer.getInstance().getDataManager().getQuotesBySectionId(activity, AppContainer.getInstance().getNavigator().getSection(activity).getId());
        // No result or several results leave the view unchanged and return false.
        if (quotes != null && quotes.size() == 1) {
            quoteView.setQuote(quotes.get(0));
            return true;
        }

        return false;
    }

    /**
     * Shares the quote as plain text, without its HTML markup.
     */
    public void shareAsText(Quote quote) {
        QuoteActions.share(activity, quote);
    }

    /**
     * Flips the like flag, saves the quote and updates the like icon of the view.
     */
    public void toggleLike(Quote quote, int likes) {
        QuoteActions.toggleLike(activity, quote);
        quoteView.updateLikeStatus(quote.isLiked(), likes);
    }
}
