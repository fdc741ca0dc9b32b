/*
 * Turns MediaItem objects into RecyclerView rows with a thumbnail and a title, on top of a
 * native-ad base adapter that holds the item list and receives the ONE_MEDIUM_AD_AT_BOTTOM
 * placement. createItemViewHolder inflates the row and bindItemView fills it. The image URL is
 * built by the media helper and loaded with Glide. Taps are passed to the OnItemClickListener
 * registered through setOnItemClickListener.
 */
package com.evdenia.sections.imggallery.collections.list;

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
import com.google.android.navigation.MediaItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaListCursorAdapter extends BaseNativeAddRecyclerViewAdapter<MediaItem, MediaListCursorAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, MediaItem medaItem);
    }

    OnItemClickListener listener;

    private final String tag = MediaListCursorAdapter.class.getSimpleName();

    AppContainer appRegistry;

    BaseActivity activity;

    /**
     * Never read here; the base adapter keeps its own items.
     */
    List<MediaItem> items = new ArrayList<>();

    public MediaListCursorAdapter(BaseActivity activity, AppContainer appRegistry) {
        super(activity, true, AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM);
        this.appRegistry = appRegistry;
        this.activity = activity;
    }

    @Override
    public void bindItemView(final ViewHolder holder, final MediaItem item, int position) {

        holder.TextView_title.setText(item.getTitle());
        holder.TextView_title.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(activity));
        // A non-empty thumbnail URL is used first; a null or empty one falls back to the file
        // name. The placeholder shows while loading, and DiskCacheStrategy.ALL keeps both the
        // source and the transformed image on disk.
        if (item.getThumbUrl() != null && item.getThumbUrl().length() > 0) {
            Glide.with(holder.itemView.getContext())
                    .load(appRegistry.getMediaHelper().buildImageUrl(activity, item.getThumbUrl() != null ? item.getThumbUrl() : item.getFileName()))
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ImageView_logo);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(appRegistry.getMediaHelper().buildImageUrl(activity, item.getFileName()))
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ImageView_logo);
        }


        // The click listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows. While no listener is set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null)
                    listener.onItemClick(holder.itemView, item);
            }
        });
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The viewType and the supplied inflater are unused. attachToRoot is false because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_list_item, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;
        @BindView(R.id.TextView_title)
        TextView TextView_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
