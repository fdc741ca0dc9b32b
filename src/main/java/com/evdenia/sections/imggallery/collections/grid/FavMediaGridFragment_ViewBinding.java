/*
 * Butter Knife binding that assigns the fragment's recyclerView and empty-message TextView from
 * the root view and sets both to null on unbind().
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class FavMediaGridFragment_ViewBinding implements Unbinder {
  private FavMediaGridFragment fragment;

  public FavMediaGridFragment_ViewBinding(FavMediaGridFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    // Both views are required, so a layout lacking either id fails at bind time.
    fragment.emptyListMsgTextView = Utils.findRequiredViewAsType(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FavMediaGridFragment fragment = this.fragment;
    // A second unbind throws because the fragment reference was already cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.emptyListMsgTextView = null;
  }
}
