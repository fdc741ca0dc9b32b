/*
 * Binds the fragment's button container from the inflated view and clears it on unbind. A second
 * unbind throws, because the target is already null.
 */
package com.evdenia.home.landing.verticalbuttons;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class MenuButtonsFragment_ViewBinding implements Unbinder {
    private MenuButtonsFragment target;

    public MenuButtonsFragment_ViewBinding(MenuButtonsFragment target, View source) {
        this.target = target;
        // Throws if no view has that id or the view is not a LinearLayout; the message names the
        // field.
        target.btnParentView = Utils.findRequiredViewAsType(source, R.id.btnParentView, "field 'btnParentView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MenuButtonsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnParentView = null;
    }
}
