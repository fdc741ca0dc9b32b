/*
 * Decides which quotes a list screen shows and pushes them to its view. favoritesOnly, fixed at
 * construction, makes load read either the liked quotes or the current section's quotes, while
 * searchQuotes always filters the current section. Favourite toggles and shares go through
 * QuoteActions, and a toggle reports its row back to the view through onUpdate.
 */
package com.evdenia.sections.quotes.list;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.Quote;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;
import com.evdenia.sections.quotes.QuoteActions;

import java.util.List;

public class QuotesListPresenter extends BasePresenter{
    BaseActivity activity;

    QuotesListView view;
    private final String tag = QuotesListPresenter.class.getSimpleName();

    /**
     * True for the favourites screen, false for section screens; only load reads it.
     */
    boolean favoritesOnly;

    public QuotesListPresenter(BaseActivity activity, QuotesListView view,boolean favoritesOnly){
        super(activity, view);

        this.view = view;
        this.activity = activity;
        this.favoritesOnly = favoritesOnly;
    }

    private boolean loadSectionQuotes(){
        List<Quote> list = AppContainer.getInstance().getDataManager().getQuotesBySectionId(activity, AppContainer.getInstance().getNavigator().getSection(activity).getId());

        // Nothing is shown and false is returned when the list is null, empty or shorter than the
        // section's minimum item count; for example, a minimum of 10 with 7 quotes returns false,
        // and the view keeps its previous items.
        if(null != list && list.size() > 0){
            int requiredCount = AppContainer.getInstance().getNavigator().getSection(activity).getMinItemCount();
            if(requiredCount > list.size()){
                return false;
            }

            view.showQuotes(list);
            return true;
        }

        return false;
    }

    private boolean loadFavoriteQuotes(){
        List<Quote> list = AppContainer.getInstance().getDataManager().getLikedQuotes(activity);

        // An empty liked list is still passed on, so the view can show its empty message; only a
        // null list returns false.
        if(null != list ){
            view.showQuotes(list);
            return true;
        }

        return false;
    }

    @Override
    public boolean load() {
        if(favoritesOnly){
            return loadFavoriteQuotes();
        }

        return loadSectionQuotes();
    }

    public void searchQuotes(String text){
        // Null queries are ignored and others are trimmed, so "  love " filters as "love".
        if(text == null) return;
        text = text.trim();

        List<Quote> list = AppContainer.getInstance().getDataManager().getQuotesBySectionIdAndFilter(activity, AppContainer.getInstance().getNavigator().getSection(activity).getId(),text);
        // The result goes to the view exactly as returned, even when it is null.
        view.showQuotes(list);
    }

    /**
     * Flips the favourite flag, saves the quote and tells the view which row changed.
     */
    public void toggleFavorite(Quote quote, int position) {
        QuoteActions.toggleLike(activity, quote);
        view.onUpdate(true, position);
    }

    /**
     * Shares the quote as plain text, without its HTML markup.
     */
    public void share(Quote quote) {
        QuoteActions.share(activity, quote);
    }
}
