/*
 * Connects one list row to its layout. The constructor fills the holder's title and description
 * text views from the row view. unbind clears both views and the holder reference, so calling it a
 * second time throws.
 */
package com.evdenia.sections.staticdata.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class StaticDataListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StaticDataListAdapter.ViewHolder holder;

    public StaticDataListAdapter$ViewHolder_ViewBinding(StaticDataListAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // Both lookups fail if the row layout lacks the id or has a view of another type there.
        holder.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
        holder.TextView_description = Utils.findRequiredViewAsType(source, R.id.TextView_description, "field 'TextView_description'", TextView.class);
    }

    @Override
    public void unbind() {
        StaticDataListAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.TextView_title = null;
        holder.TextView_description = null;
    }
}
