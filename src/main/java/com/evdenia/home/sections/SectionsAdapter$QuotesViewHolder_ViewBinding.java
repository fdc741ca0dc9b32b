/*
 * Fills a SectionsAdapter.QuotesViewHolder's title and logo fields by id from a section row, and
 * unbind sets both back to null.
 */
package com.evdenia.home.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class SectionsAdapter$QuotesViewHolder_ViewBinding implements Unbinder {
  private SectionsAdapter.QuotesViewHolder target;

  public SectionsAdapter$QuotesViewHolder_ViewBinding(SectionsAdapter.QuotesViewHolder target, View source) {
    // Keeps the holder so that unbind can clear the same fields later.
    this.target = target;

    // A missing id leaves its field null; a view of another type fails at bind time.
    target.TextView_title = Utils.findOptionalViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.ImageView_logo = Utils.findOptionalViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SectionsAdapter.QuotesViewHolder target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_title = null;
    target.ImageView_logo = null;
  }
}
