/*
 * Binds WebUrlListFragment's recycler view by id and clears it on unbind; searchView is not bound
 * here, since it is taken from the menu.
 */
package com.evdenia.sections.weburl.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class WebUrlListFragment_ViewBinding implements Unbinder {
  private WebUrlListFragment target;

  public WebUrlListFragment_ViewBinding(WebUrlListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    WebUrlListFragment target = this.target;
    // Clearing target before the field makes a second unbind throw instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
