/*
 * Connects FavStaticDataListFragment to its layout. The constructor stores the list view found by
 * id in the fragment's recyclerView field, and unbind releases that reference.
 */
package com.evdenia.sections.staticdata.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class FavStaticDataListFragment_ViewBinding implements Unbinder {
    private FavStaticDataListFragment fragment;

    public FavStaticDataListFragment_ViewBinding(FavStaticDataListFragment fragment, View source) {
        this.fragment = fragment;
        // This lookup fails when the layout has no view with this id or has a view of another
        // type.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        FavStaticDataListFragment fragment = this.fragment;
        // A second unbind throws, because the first one cleared the fragment reference.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.recyclerView = null;
    }
}
