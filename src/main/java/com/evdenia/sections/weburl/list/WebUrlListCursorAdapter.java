/*
 * Turns WebUrlItem rows into list rows for a RecyclerView. createItemViewHolder inflates a row
 * layout and bindItemView fills it. Each bind sets the title and the HTML-rendered detail in the
 * app typeface, then hooks the row click to the listener given through setItemClickListener.
 */
package com.evdenia.sections.weburl.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.WebUrlItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.utils.UiUtils;

/**
 * Row adapter for web URL items; the base class is given a single medium ad placed at the bottom.
 */
public class WebUrlListCursorAdapter extends BaseNativeAddRecyclerViewAdapter<WebUrlItem, WebUrlListCursorAdapter.ViewHolder> {


    private final String tag = WebUrlListCursorAdapter.class.getSimpleName();
    ItemClickListener itemClickListener;
    com.evdenia.AppContainer locator;

    public WebUrlListCursorAdapter(BaseActivity activity, AppContainer locator) {
        super(activity, true, BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM);
        this.locator = locator;
    }

    @Override
    public void bindItemView(ViewHolder holder, final WebUrlItem item, int position) {
        holder.TextView_title.setText(item.getTitle());
        holder.TextView_title.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(host));
        // The detail is rendered as HTML, while the title is set as plain text.
        holder.TextView_detail.setText(UiUtils.fromHtml(item.getDetail()));
        holder.TextView_detail.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(host));

        // A new listener is set on every bind, capturing this item, so a recycled row always
        // reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setItemClickListener, or after it is set to null, are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, item);
                }
            }
        });

    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The inflater argument is not used; the row is inflated from the parent's context with
        // attachToRoot false, since RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.web_url_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.TextView_title)
        TextView TextView_title;
        @BindView(R.id.TextView_detail)
        TextView TextView_detail;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means each holder looks up its views once, not on every
            // bind.
            ButterKnife.bind(this, itemView);
        }


    }

    public interface ItemClickListener {
        void onItemClick(View v, WebUrlItem rowItem);
    }


}
