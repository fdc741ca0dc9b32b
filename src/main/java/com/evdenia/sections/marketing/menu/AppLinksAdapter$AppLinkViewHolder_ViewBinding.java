/*
 * Connects an AppLinkViewHolder to the views in its row. The constructor finds the logo image and
 * the title text by id in the source view and stores them in the holder's fields. unbind later
 * sets those fields back to null. The binding keeps the holder only until unbind runs.
 */
package com.evdenia.sections.marketing.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class AppLinksAdapter$AppLinkViewHolder_ViewBinding implements Unbinder {
  private AppLinksAdapter.AppLinkViewHolder target;

  public AppLinksAdapter$AppLinkViewHolder_ViewBinding(AppLinksAdapter.AppLinkViewHolder target,
      View source) {
    this.target = target;

    target.ImageView_logo = Utils.findOptionalViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
    target.TextView_title = Utils.findOptionalViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AppLinksAdapter.AppLinkViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageView_logo = null;
    target.TextView_title = null;
  }
}
