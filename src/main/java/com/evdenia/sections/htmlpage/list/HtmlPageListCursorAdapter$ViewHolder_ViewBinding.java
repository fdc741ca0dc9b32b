/*
 * Fills the two TextView fields of HtmlPageListCursorAdapter.ViewHolder from a row view when the
 * holder calls ButterKnife.bind; findRequiredViewAsType throws if the row lacks either id or the
 * view is not a TextView.
 */
package com.evdenia.sections.htmlpage.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class HtmlPageListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HtmlPageListCursorAdapter.ViewHolder target;

  public HtmlPageListCursorAdapter$ViewHolder_ViewBinding(HtmlPageListCursorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_detail = Utils.findRequiredViewAsType(source, R.id.TextView_detail, "field 'TextView_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    HtmlPageListCursorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, a second unbind hits the check above and throws IllegalStateException.
    this.target = null;

    target.TextView_title = null;
    target.TextView_detail = null;
  }
}
