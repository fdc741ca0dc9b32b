/*
 * Binds stories to list rows for a recycler view, on top of a base adapter that also places a
 * native ad. Each row shows the story title, converted from HTML, in the app's typeface. When the
 * story has an image, it also shows a small logo loaded with Glide. A tap is reported to the one
 * registered OnStoryClickListener.
 */
package com.evdenia.sections.stories.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.navigation.Story;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.base.BaseActivity;
import com.evdenia.utils.UiUtils;

public class StoriesListCursorAdapter extends BaseNativeAddRecyclerViewAdapter<Story, StoriesListCursorAdapter.ViewHolder> {
    private final String tag = StoriesListCursorAdapter.class.getSimpleName();

    OnStoryClickListener listener = null;
    com.evdenia.AppContainer appContainer = null;

    public StoriesListCursorAdapter(BaseActivity host, com.evdenia.AppContainer appContainer) {
        // Asks the base adapter for one medium ad at the bottom of the list.
        super(host, true, AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM);
        this.appContainer = appContainer;
    }


    @Override
    public void bindItemView(ViewHolder holder, Story obj, int position) {
        holder.TextView_title.setText(UiUtils.fromHtml(obj.getTitle()));
        holder.TextView_title.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(host));

        // Rows whose story has no image skip the image request and clear what a recycled row
        // showed before.
        if (obj.getImage() != null && obj.getImage().length() > 0) {
            // The image is fitted into 50 by 50 pixels, with a half-size thumbnail first, a
            // progress placeholder while loading, and disk caching of both source and resized
            // data.
            RequestBuilder glideRequest = Glide.with(host)
                    .load(appContainer.getMediaHelper().buildImageUrl(host, obj.getImage()))
                    .thumbnail(0.5f)
                    .override(50, 50)
                    .centerInside()
                    .placeholder(R.drawable.progress_animation)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            glideRequest.into(holder.ImageView_logo);
        } else {
            Glide.with(host).clear(holder.ImageView_logo);
            holder.ImageView_logo.setImageDrawable(null);
        }

        // A new listener is set on each bind, replacing the one from the row's previous story, so
        // a tap always reports the story currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnStoryClickListener is called are ignored.
                if (listener != null)
                    listener.onStoryClick(holder.itemView, obj);
            }
        });

    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflateFactory) {
        // Inflated with attachToRoot false because the recycler view adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stories_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TextView_title)
        TextView TextView_title;

        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setOnStoryClickListener(OnStoryClickListener listener) {
        this.listener = listener;
    }
    public interface OnStoryClickListener {
        void onStoryClick(View v, Story obj);
    }
}
