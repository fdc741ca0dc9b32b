/*
 * Holds the rows of the item lists and binds each item's title and description into a row layout.
 * The fragments create it with no list, append loaded results through addItems, and empty it
 * through clear before a new search. Taps reach the OnItemClickListener that each fragment
 * registers. Each change is reported with a range notification covering the positions it touched.
 */
package com.evdenia.sections.staticdata.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.StaticDataItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StaticDataListAdapter extends RecyclerView.Adapter<StaticDataListAdapter.ViewHolder> {


    private final String tag = StaticDataListAdapter.class.getSimpleName();
    /**
     * The constructor overwrites this list, and both fragments pass null, so items stays null
     * until the first addItems. A list given to the constructor is used as it is, and later
     * additions and clears change it in place.
     */
    List<StaticDataItem> items = new ArrayList<>();
    BaseActivity context;
    OnItemClickListener listener;

    public StaticDataListAdapter(BaseActivity context, List<StaticDataItem> items) {
        this.items = items;
        this.context = context;
    }

    public void clear() {
        if (items != null &&  !items.isEmpty()) {
            if(items == null) items = new ArrayList<>();
            // The size is read before clearing. With 40 rows, positions 0 to 39 are reported as
            // removed.
            int size = items.size();
            this.items.clear();
            notifyItemRangeRemoved(0, size);

        }

    }

    public StaticDataItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final StaticDataItem item = getItem(position);
        holder.TextView_title.setText(item.getTitle());
        // The navigator's typeface is applied on every bind, so a recycled row always carries it.
        holder.TextView_title.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(context));
        holder.TextView_description.setText(item.getDescription());
        holder.TextView_description.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(context));
        // The listener is set again on each bind, so a recycled row reports the item now bound to
        // it. With no listener registered, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, item);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.staticdata_list_item, parent, false);
        return new ViewHolder(view);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, which the fragments rely on to trigger their first load.
        return items != null ? items.size() : 0;
    }

    public void addItems(List<StaticDataItem> data) {
        if (data != null && !data.isEmpty()) {
            if(items == null) items = new ArrayList<>();
            // With 20 rows and 20 new items, the inserted range starts at 20 with length 20. Null
            // or empty data changes nothing.
            int size = items.size();
            items.addAll(data);
            notifyItemRangeInserted(size, data.size());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, StaticDataItem item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.TextView_title)
        TextView TextView_title;

        @BindView(R.id.TextView_description)
        TextView TextView_description;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
