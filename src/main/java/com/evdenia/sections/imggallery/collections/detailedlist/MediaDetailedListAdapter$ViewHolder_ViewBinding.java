/*
 * Butter Knife binding for the detailed list's ViewHolder: the constructor fills the banner image
 * and its parent layout from the item view, and unbind() clears both.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class MediaDetailedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaDetailedListAdapter.ViewHolder holder;

  public MediaDetailedListAdapter$ViewHolder_ViewBinding(MediaDetailedListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    holder.ImageView_banner = Utils.findRequiredViewAsType(source, R.id.ImageView_banner, "field 'ImageView_banner'", ImageView.class);
    holder.bannerParent = Utils.findRequiredViewAsType(source, R.id.bannerParent, "field 'bannerParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MediaDetailedListAdapter.ViewHolder holder = this.holder;
    // Unbinding works only once; a second call throws because the holder reference is already
    // null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ImageView_banner = null;
    holder.bannerParent = null;
  }
}
