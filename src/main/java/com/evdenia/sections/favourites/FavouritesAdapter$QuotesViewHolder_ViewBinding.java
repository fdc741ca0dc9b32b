/*
 * Binds the title and logo views of a favourites row holder by id, and clears them on unbind. The
 * constructor fills both fields from the row view. unbind() works only once, and a second call
 * throws.
 */
package com.evdenia.sections.favourites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class FavouritesAdapter$QuotesViewHolder_ViewBinding implements Unbinder {
  private FavouritesAdapter.QuotesViewHolder target;

  public FavouritesAdapter$QuotesViewHolder_ViewBinding(FavouritesAdapter.QuotesViewHolder target,
      View source) {
    this.target = target;

    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavouritesAdapter.QuotesViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_title = null;
    target.ImageView_logo = null;
  }
}
