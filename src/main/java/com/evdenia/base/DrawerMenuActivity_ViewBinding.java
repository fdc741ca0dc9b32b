/*
 * Points DrawerMenuActivity's navigationView, drawer and toolbar fields at views found by their
 * ids in the given view. Each lookup throws if its view is missing or of another type, so all
 * three must be in the layout.
 */
package com.evdenia.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class DrawerMenuActivity_ViewBinding implements Unbinder {
  private DrawerMenuActivity target;

  public DrawerMenuActivity_ViewBinding(DrawerMenuActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DrawerMenuActivity target = this.target;
    // A second unbind throws here, because target was cleared to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.drawer = null;
    target.toolbar = null;
  }
}
