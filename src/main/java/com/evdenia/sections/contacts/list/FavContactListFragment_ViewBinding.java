/*
 * Attaches FavContactListFragment to its layout: the constructor finds the list and the
 * empty-message text view by id, each required and cast to its type, and stores them on the
 * fragment; unbind clears both.
 */
package com.evdenia.sections.contacts.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class FavContactListFragment_ViewBinding implements Unbinder {
  private FavContactListFragment target;

  public FavContactListFragment_ViewBinding(FavContactListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.emptyListMsgTextView = Utils.findRequiredViewAsType(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FavContactListFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyListMsgTextView = null;
  }
}
