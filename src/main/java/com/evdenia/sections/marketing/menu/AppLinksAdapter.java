/*
 * Shows each AppLink as a row with a logo image and a title, and passes row taps on to a listener
 * set from outside. createItemViewHolder inflates a row, and its holder finds the two views
 * through ButterKnife. bindItemView then fills the row: the logo is loaded with Glide from a URL
 * that the media helper builds, and the title uses the navigator's app typeface.
 */
package com.evdenia.sections.marketing.menu;

import android.graphics.Typeface;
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
import com.google.android.navigation.AppLink;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link RecyclerView.Adapter} subclass that shows a list
 * of links.
 */
public class AppLinksAdapter extends BaseNativeAddRecyclerViewAdapter<AppLink, AppLinksAdapter.AppLinkViewHolder> {
    private final String TAG = AppLinksAdapter.class.getSimpleName();

    public interface ClickListener {
        public void onItemClick(View v, AppLink appLink);
    }

    ClickListener clickListener;

    List<? extends AppLink> items = new ArrayList<>();
    AppContainer app;
    BaseActivity activity;

    public AppLinksAdapter(BaseActivity activity, AppContainer app) {
        super(activity, true, AdPlacement.SMALL);
        this.app = app;
        this.activity = activity;
    }


    @Override
    public void bindItemView(final AppLinksAdapter.AppLinkViewHolder viewHolder, final AppLink appLink, int position) {

        // A missing or empty logo URL skips the load and clears the image a recycled row showed
        // before.
        if (appLink.getLogoUrl() != null && appLink.getLogoUrl().length() > 0) {
            // The stored logo value goes through the media helper to become the URL Glide loads;
            // the progress animation shows until the image arrives, and the image is cropped to
            // fill the view.
            String imageUrl = app.getMediaHelper().buildImageUrl(activity, appLink.getLogoUrl());
            Glide.with(viewHolder.itemView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.progress_animation)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.ImageView_logo);
        } else {
            // Clearing cancels any load still headed for this recycled view, so an older row's
            // logo cannot land after the image is emptied.
            Glide.with(viewHolder.itemView.getContext()).clear(viewHolder.ImageView_logo);
            viewHolder.ImageView_logo.setImageDrawable(null);
        }

        String title = appLink.getTitle();
        viewHolder.TextView_title.setText(title);

        Typeface type = AppContainer.getInstance().getNavigator().getAppTypeface(activity);
        viewHolder.TextView_title.setTypeface(type);

        // A new listener is set on every bind so that a tap reports the AppLink this row shows
        // now, not the one it held before it was recycled; with no listener set, taps do nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(viewHolder.itemView, appLink);
                }
            }
        });
    }

    @Override
    public AppLinkViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.apps_list_item, parent, false);
        return new AppLinkViewHolder(view);
    }


    public static class AppLinkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        @BindView(R.id.TextView_title)
        TextView TextView_title;

        public AppLinkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
