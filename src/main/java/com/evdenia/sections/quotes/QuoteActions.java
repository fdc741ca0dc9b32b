package com.evdenia.sections.quotes;

import android.view.Gravity;

import com.google.android.navigation.Quote;
import com.google.android.navigation.ShareContent;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;
import com.evdenia.utils.UiUtils;

/**
 * Quote actions shared by the quote list and detail screens.
 */
public class QuoteActions {

    /**
     * Holds static methods only; no instances.
     */
    private QuoteActions() {
    }

    /**
     * Shares the quote as plain text, without its HTML markup.
     */
    public static void share(BaseActivity activity, Quote quote) {
        ShareContent shareContent = new ShareContent(
                "Share via:"
                , "Quote"
                , UiUtils.fromHtml(quote.getText()).toString().trim()
                , null
                , "text/plain"
                , null
                , null
        );

        AppContainer.getInstance().getMediaHelper().shareContent(activity, shareContent);
    }

    /**
     * Flips the like flag and saves the quote, then logs the change and tells the user.
     */
    public static void toggleLike(BaseActivity activity, Quote quote) {
        if (quote.isLiked()) {
            quote.setLiked(false);
        } else {
            quote.setLiked(true);
        }
        // The new state is saved before it is logged or reported.
        AppContainer.getInstance().getDataManager().updateQuote(activity, quote);

        String message;
        // The log event and message follow the state after the flip.
        if (quote.isLiked()) {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Quotes->add in fav", "Id=" + quote.getId());
            message = "Added in your favourites.";
        } else {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Quotes->remove from fav", "Id=" + quote.getId());
            message = "Removed from your favourites.";
        }
        activity.showToast(Gravity.CENTER_VERTICAL, message);
    }
}
