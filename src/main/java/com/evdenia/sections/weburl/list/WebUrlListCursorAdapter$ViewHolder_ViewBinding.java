/*
 * Fills the title and detail TextViews of a row ViewHolder from its item view and clears them
 * again on unbind.
 */
package com.evdenia.sections.weburl.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class WebUrlListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WebUrlListCursorAdapter.ViewHolder target;

  public WebUrlListCursorAdapter$ViewHolder_ViewBinding(WebUrlListCursorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required; a row layout without either id makes this throw when the holder is
    // created.
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_detail = Utils.findRequiredViewAsType(source, R.id.TextView_detail, "field 'TextView_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    WebUrlListCursorAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_title = null;
    target.TextView_detail = null;
  }
}
