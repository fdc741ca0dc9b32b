/*
 * Finds the recycler view and the empty-list message view in the inflated layout by id and assigns
 * them to the fragment's fields. Each lookup is required to succeed with the given type. unbind
 * clears both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.evdenia.sections.stories.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class FavStoriesListFragment_ViewBinding implements Unbinder {
  private FavStoriesListFragment target;

  public FavStoriesListFragment_ViewBinding(FavStoriesListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    target.emptyListMsgTextView = Utils.findRequiredViewAsType(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FavStoriesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyListMsgTextView = null;
  }
}
