/*
 * Connects FavHtmlPageListFragment's recyclerView and emptyListMsgTextView fields to their views
 * in the inflated layout, throwing an exception if either id is absent or has the wrong type.
 * unbind nulls both fields and forgets the target.
 */
package com.evdenia.sections.htmlpage.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class FavHtmlPageListFragment_ViewBinding implements Unbinder {
  private FavHtmlPageListFragment target;

  public FavHtmlPageListFragment_ViewBinding(FavHtmlPageListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    target.emptyListMsgTextView = Utils.findRequiredViewAsType(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FavHtmlPageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind fails the check above with IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.emptyListMsgTextView = null;
  }
}
