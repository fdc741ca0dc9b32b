/*
 * Butter Knife binding that fills the grid holder's squared image from the item view and clears it
 * on unbind().
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.utils.SquaredImageView;

public class MediaGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaGridAdapter.ViewHolder holder;

  public MediaGridAdapter$ViewHolder_ViewBinding(MediaGridAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.SquaredImageView_image = Utils.findRequiredViewAsType(source, R.id.SquaredImageView_image, "field 'SquaredImageView_image'", SquaredImageView.class);
  }

  @Override
  public void unbind() {
    MediaGridAdapter.ViewHolder holder = this.holder;
    // unbind() works once; a repeated call throws IllegalStateException.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.SquaredImageView_image = null;
  }
}
