/*
 * Points TransparentToolbarChildActivity's toolbar field at the Toolbar with id toolbar, throwing
 * if it is missing or of another type. It clears the field on unbind, and a second unbind throws.
 */
package com.evdenia.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class TransparentToolbarChildActivity_ViewBinding implements Unbinder {
  private TransparentToolbarChildActivity target;

  public TransparentToolbarChildActivity_ViewBinding(TransparentToolbarChildActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TransparentToolbarChildActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
