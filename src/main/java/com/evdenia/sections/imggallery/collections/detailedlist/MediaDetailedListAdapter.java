/*
 * Adapts media items into a vertical list of banner images, with native ads placed by the base
 * adapter. bindItemView loads each item's image with Glide and sends clicks to the listener set
 * through setOnItemClickListener. createItemViewHolder inflates the row, whose views are then
 * bound by Butter Knife in the ViewHolder.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.navigation.MediaItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;

public class MediaDetailedListAdapter extends BaseNativeAddRecyclerViewAdapter<MediaItem, MediaDetailedListAdapter.ViewHolder> {
    private final String tag = MediaDetailedListAdapter.class.getSimpleName();
    OnItemClickListener listener;
    BaseActivity activity;
    AppContainer app;

    public MediaDetailedListAdapter(BaseActivity activity, AppContainer app) {
        super(activity, true, AdPlacement.MEDIUM);
        // The base adapter uses this interval for ad spacing; the grid adapter in this package
        // passes 8 instead.
        setAdInterval(4);
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void bindItemView(final ViewHolder holder, final MediaItem item, int position) {
        // The thumbnail URL is preferred, and the file name is used only when the thumbnail is
        // null; an empty thumbnail string is still used.
        String imagePath = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, item.getThumbUrl() != null ? item.getThumbUrl() : item.getFileName());

        // The placeholder shows until the image arrives, and fitCenter scales the whole image to
        // fit inside the banner.
        Glide.with(holder.itemView.getContext())
                .load(imagePath)
                .placeholder(com.evdenia.angelwallpaperhdimagesfre.R.drawable.placeholder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ImageView_banner);
        // A new click listener replaces the old one on each bind, so a recycled row always reports
        // its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still takes effect,
                // and clicks are ignored while it is null.
                if (listener != null) {
                    listener.onItemClick(v, item);
                }
            }
        });
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The row is not attached here (attachToRoot false), because the RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.evdenia.angelwallpaperhdimagesfre.R.layout.media_detailed_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills both fields through the generated binding class; they are null after
     * unbind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ImageView_banner)
        ImageView ImageView_banner;
        @BindView(R.id.bannerParent)
        RelativeLayout bannerParent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MediaItem item);
    }
}
