/*
 * Butter Knife binding that assigns the fragment's recyclerView from the inflated root and clears
 * it again in unbind().
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class MediaDetailedListFragment_ViewBinding implements Unbinder {
  private MediaDetailedListFragment fragment;

  public MediaDetailedListFragment_ViewBinding(MediaDetailedListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaDetailedListFragment fragment = this.fragment;
    // unbind() may run only once; a repeat call throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;
  }
}
