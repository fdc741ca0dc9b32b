/*
 * Fills a MediaListCursorAdapter.ViewHolder's logo and title fields from its item view when the
 * holder's constructor calls ButterKnife.bind. findRequiredViewAsType throws if either id is
 * missing from the row layout or has another view type.
 */
package com.evdenia.sections.imggallery.collections.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class MediaListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaListCursorAdapter.ViewHolder target;

  public MediaListCursorAdapter$ViewHolder_ViewBinding(MediaListCursorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaListCursorAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageView_logo = null;
    target.TextView_title = null;
  }
}
