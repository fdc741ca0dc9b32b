/*
 * Connects FavQuotesListFragment's two view fields to views in its inflated layout and clears them
 * again. The constructor looks each one up by id and type, failing if it is missing; unbind nulls
 * them and may run only once.
 */
package com.evdenia.sections.quotes.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class FavQuotesListFragment_ViewBinding implements Unbinder {
  private FavQuotesListFragment target;

  public FavQuotesListFragment_ViewBinding(FavQuotesListFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a SuperRecyclerView; the field name
    // goes into the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    target.emptyListMsgTextView = Utils.findRequiredViewAsType(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FavQuotesListFragment target = this.target;
    // A second unbind is rejected, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyListMsgTextView = null;
  }
}
