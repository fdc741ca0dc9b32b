/*
 * Adapts media items into grid cells of squared images, with native ads placed by the base adapter
 * at an interval of 8. bindItemView builds each image URL, loads it with Glide and routes clicks
 * to the listener. createItemViewHolder inflates the cell, and Butter Knife binds its image in the
 * ViewHolder.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.evdenia.utils.SquaredImageView;

public class MediaGridAdapter extends BaseNativeAddRecyclerViewAdapter<MediaItem, MediaGridAdapter.ViewHolder> {
    private final String tag = MediaGridAdapter.class.getSimpleName();
    OnItemClickListener listener;
    BaseActivity context;

    public MediaGridAdapter(BaseActivity context) {
        super(context, true, AdPlacement.MEDIUM);
        // The base adapter consumes this interval; the detailed list uses 4.
        setAdInterval(8);
        this.context = context;
    }

    @Override
    public void bindItemView(final ViewHolder holder, final MediaItem item, int position) {
        // The thumbnail is used unless it is null, in which case the file name is used.
        String imagePath = AppContainer.getInstance().getMediaHelper().buildImageUrl(context, item.getThumbUrl() != null ? item.getThumbUrl() : item.getFileName());
        // centerInside scales the image down only when needed, so it fits without cropping; the
        // placeholder shows until it loads.
        Glide.with(holder.itemView.getContext())
                .load(imagePath)
                .placeholder(com.evdenia.angelwallpaperhdimagesfre.R.drawable.placeholder)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.SquaredImageView_image);
        // Each bind replaces the cell's click listener, so a recycled cell reports the item it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is checked at click time, and the cell view is passed, which is
                    // the same view that was clicked.
                    listener.onItemClick(holder.itemView, item);
                }
            }
        });
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView adds the cell itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.evdenia.angelwallpaperhdimagesfre.R.layout.image_grid_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The image field is filled by ButterKnife.bind in the constructor and is null after unbind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.SquaredImageView_image)
        SquaredImageView SquaredImageView_image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MediaItem item);
    }
}
