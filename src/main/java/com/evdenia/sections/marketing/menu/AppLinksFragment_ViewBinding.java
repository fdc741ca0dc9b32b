/*
 * Connects the fragment to its layout: the constructor finds the SuperRecyclerView by id in the
 * root view and stores it in the fragment's recyclerView field, and unbind sets the field back to
 * null, throwing if it is called a second time.
 */
package com.evdenia.sections.marketing.menu;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class AppLinksFragment_ViewBinding implements Unbinder {
  private AppLinksFragment target;

  public AppLinksFragment_ViewBinding(AppLinksFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    AppLinksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
