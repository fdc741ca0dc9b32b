package com.evdenia.sections.favourites;

import com.google.android.navigation.gc1;

import java.util.ArrayList;

/**
 * Callback through which the navigator hands the grouped favourites to the screen.
 */
public interface FavouritesView {
    public void showFavourites(ArrayList<gc1> items);
}
