/*
 * Wires the three views of a menu row into a ListMenuAdapter.MenuViewHolder. The constructor looks
 * each view up by id under the row's root and writes it into the holder's fields, and unbind sets
 * those fields back to null. Each binding serves one holder and can be unbound once.
 */
package com.evdenia.home.landing.verticalmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class ListMenuAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private ListMenuAdapter.MenuViewHolder target;

  public ListMenuAdapter$MenuViewHolder_ViewBinding(ListMenuAdapter.MenuViewHolder target, View source) {
    this.target = target;

    // A view missing from the layout leaves its field null; a view of another type fails at bind time.
    target.ImageView_logo = Utils.findOptionalViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
    target.TextView_title = Utils.findOptionalViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.LinearLayout_parent = Utils.findOptionalViewAsType(source, R.id.LinearLayout_parent, "field 'LinearLayout_parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListMenuAdapter.MenuViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageView_logo = null;
    target.TextView_title = null;
    target.LinearLayout_parent = null;
  }
}
