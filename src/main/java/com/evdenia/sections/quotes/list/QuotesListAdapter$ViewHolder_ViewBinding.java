/*
 * Fills one list row's six view fields from its item view and clears them on unbind.
 * ButterKnife.bind in QuotesListAdapter.ViewHolder's constructor leads here, which is why those
 * fields are package-private rather than private. Each lookup fails when its id is missing or the
 * view has another type, so the row layout must contain all six views.
 */
package com.evdenia.sections.quotes.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class QuotesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuotesListAdapter.ViewHolder target;

  public QuotesListAdapter$ViewHolder_ViewBinding(QuotesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.TextView_quote = Utils.findRequiredViewAsType(source, R.id.TextView_quote, "field 'TextView_quote'", TextView.class);
    target.TextView_by = Utils.findRequiredViewAsType(source, R.id.TextView_by, "field 'TextView_by'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copyBtn, "field 'copyBtn'", ImageView.class);
    target.addFavBtn = Utils.findRequiredViewAsType(source, R.id.addFavBtn, "field 'addFavBtn'", ImageView.class);
    target.shareAsImageBtn = Utils.findRequiredViewAsType(source, R.id.shareAsImageBtn, "field 'shareAsImageBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuotesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw at the check above.
    this.target = null;

    // Drops the row's references to its views so they can be released with the row.
    target.TextView_quote = null;
    target.TextView_by = null;
    target.shareBtn = null;
    target.copyBtn = null;
    target.addFavBtn = null;
    target.shareAsImageBtn = null;
  }
}
