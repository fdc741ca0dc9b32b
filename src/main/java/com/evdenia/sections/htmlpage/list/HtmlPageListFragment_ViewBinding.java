/*
 * Binds HtmlPageListFragment's recyclerView field to R.id.RecyclerView_quotes in the inflated
 * layout, throwing if it is absent or not a SuperRecyclerView, and nulls it on unbind; searchView
 * comes from the menu instead.
 */
package com.evdenia.sections.htmlpage.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class HtmlPageListFragment_ViewBinding implements Unbinder {
  private HtmlPageListFragment target;

  public HtmlPageListFragment_ViewBinding(HtmlPageListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    HtmlPageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
