/*
 * Shows SectionItem rows from sections_list_item on the shared ad-aware list adapter. Each bind
 * sets the title in the app typeface and loads the logo through Glide from the media helper's URL.
 * Taps go to the OnSectionClickListener set by the host.
 */
package com.evdenia.home.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.navigation.SectionItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;

public class SectionsAdapter extends BaseNativeAddRecyclerViewAdapter<SectionItem,SectionsAdapter.QuotesViewHolder> {
    private final String tag = SectionsAdapter.class.getSimpleName();
    /**
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    OnSectionClickListener itemClickListener;
    BaseActivity activity;
    public SectionsAdapter(BaseActivity activity) {
        super(activity,true, AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM);
        this.activity=activity;
    }

    @Override
    public void bindItemView(final QuotesViewHolder holder, final SectionItem item, int position) {
        holder.TextView_title.setText(item.getTitle());
        // The typeface is looked up from the navigator on every bind.
        holder.TextView_title.setTypeface( AppContainer.getInstance().getNavigator().getAppTypeface(activity));
        // A missing or empty logo skips loading and clears any image from a previous bind.
        if (item.getLogo() != null && item.getLogo().length() > 0) {
            // centerCrop fills the image view, and the animated placeholder shows until the image
            // arrives.
            Glide.with(holder.itemView.getContext())
                    .load( AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,item.getLogo()))
                    .centerCrop()
                    .placeholder(R.drawable.progress_animation)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.ImageView_logo);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.ImageView_logo);
            holder.ImageView_logo.setImageDrawable(null);
        }
        // Replaced on each bind, so a recycled row reports the item now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onSectionClick(holder.itemView, item);
            }
        });
    }


    public void setOnItemClickListener(OnSectionClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public QuotesViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View itemView = layoutInflater.inflate( R.layout.sections_list_item, parent, false);
        return new QuotesViewHolder(itemView);
    }


    /**
     * Holds one section row's title and logo, filled by ButterKnife.bind in the constructor.
     */
    public static class QuotesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TextView_title)
        TextView TextView_title;

        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        public QuotesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * Implemented by SectionsFragment, which passes the tapped view and section on to
     * SectionsPresenter.
     */
    public interface OnSectionClickListener {
        void onSectionClick(View view, SectionItem item);
    }
}
