/*
 * Finds the recycler view by id in the inflated layout, requiring it to exist with the right type,
 * and assigns it to the fragment's recyclerView field; unbind clears the field and the target, and
 * a second unbind throws IllegalStateException.
 */
package com.evdenia.sections.stories.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class StoriesListFragment_ViewBinding implements Unbinder {
  private StoriesListFragment target;

  public StoriesListFragment_ViewBinding(StoriesListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    StoriesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
