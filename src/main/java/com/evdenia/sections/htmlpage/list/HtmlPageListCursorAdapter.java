/*
 * Turns HtmlPage items into list rows showing the title and the HTML-rendered description, both in
 * the app typeface. The base adapter is built with AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM and calls
 * createItemViewHolder and bindItemView for page rows. Taps go to an ItemClickListener set by the
 * list fragments.
 */
package com.evdenia.sections.htmlpage.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.HtmlPage;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.utils.UiUtils;

public class HtmlPageListCursorAdapter extends BaseNativeAddRecyclerViewAdapter<HtmlPage, HtmlPageListCursorAdapter.ViewHolder> {

    private final String TAG = HtmlPageListCursorAdapter.class.getSimpleName();
    BaseActivity activity;
    /**
     * May be null; taps do nothing until setItemClickListener is called.
     */
    HtmlPageListCursorAdapter.ItemClickListener itemClickListener;


    public HtmlPageListCursorAdapter(BaseActivity activity) {
        super(
                activity
                , true
                , AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM
        );
        this.activity = activity;

    }

    @Override
    public void bindItemView(final ViewHolder holder, final HtmlPage item, final int position) {

        holder.TextView_title.setText(item.getTitle());
        holder.TextView_title.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(activity));

        // The description is rendered from HTML by UiUtils.fromHtml instead of being shown as raw
        // markup.
        holder.TextView_detail.setText(
                UiUtils.fromHtml(item.getDescription()));
        holder.TextView_detail.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(activity));

        // setup item listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives taps.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.itemView, item);
            }
        });
    }

    @Override
    public HtmlPageListCursorAdapter.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType, LayoutInflater inflater) {

        // Inflates with the parent's context and ignores the supplied inflater and viewType;
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.html_page_list_item, viewGroup, false);

        HtmlPageListCursorAdapter.ViewHolder viewHolder = new HtmlPageListCursorAdapter.ViewHolder(view);

        return viewHolder;
    }

    public void setItemClickListener(HtmlPageListCursorAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the row view, whose taps are then briefly blocked, along with the clicked page.
     */
    public interface ItemClickListener {
        void onItemClick(View view, HtmlPage page);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        //List
        @BindView(R.id.TextView_title)
        TextView TextView_title;
        @BindView(R.id.TextView_detail)
        TextView TextView_detail;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the two TextView fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
