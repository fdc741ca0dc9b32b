/*
 * Connects StaticDataListFragment to its layout. The constructor stores the list view found by id
 * in the fragment's recyclerView field, and unbind releases that reference.
 */
package com.evdenia.sections.staticdata.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class StaticDataListFragment_ViewBinding implements Unbinder {
    private StaticDataListFragment fragment;

    public StaticDataListFragment_ViewBinding(StaticDataListFragment fragment, View source) {
        this.fragment = fragment;
        // Fails when the layout has no view with this id or has one of another type.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        StaticDataListFragment fragment = this.fragment;
        // A second unbind throws, because the first cleared the fragment reference.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.recyclerView = null;
    }
}
