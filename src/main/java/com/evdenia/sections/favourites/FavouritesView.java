/*
 * Callback through which the navigator delivers the favourite sections to display.
 */
package com.evdenia.sections.favourites;

import com.google.android.navigation.SectionItem;

import java.util.ArrayList;

public interface FavouritesView {
    public void showFavourites(ArrayList<SectionItem> items);
}
