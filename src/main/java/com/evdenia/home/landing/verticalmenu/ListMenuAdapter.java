/*
 * Shows a list of HomeItem menus, one menus_list_item row each, on top of the shared ad-aware list
 * adapter. createItemViewHolder inflates a row, and its holder binds the logo, title and parent
 * layout. bindItemView then fills those views for each item: it loads the logo through Glide from
 * the media helper's URL and forwards taps to the listener set with setOnItemClickListener. The
 * row background is picked from the menu id on every bind.
 */
package com.evdenia.home.landing.verticalmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.navigation.HomeItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;

public class ListMenuAdapter extends BaseNativeAddRecyclerViewAdapter<HomeItem, ListMenuAdapter.MenuViewHolder> {
    private final String tag = ListMenuAdapter.class.getSimpleName();
    /**
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    OnItemClickListener itemClickListener;
    private AppContainer appInstance;
    BaseActivity activity;

    public ListMenuAdapter(BaseActivity activity, AppContainer instance) {
        super(activity,true, AdPlacement.ONE_SMALL_AD_AT_TOP);
        appInstance = instance;
        this.activity=activity;
    }

    @Override
    public void bindItemView(final MenuViewHolder holder, final HomeItem item, int position) {
        // A missing or empty logo skips the image load and clears what a recycled holder last
        // showed.
        if (item.getLogo() != null && item.getLogo().length() > 0) {
            Glide.with(holder.itemView.getContext())
                    .load(appInstance.getMediaHelper().buildImageUrl(activity,item.getLogo()))
                    .placeholder(R.drawable.progress_animation).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.ImageView_logo);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.ImageView_logo);
            holder.ImageView_logo.setImageDrawable(null);
        }
        // The typeface is fetched from the navigator on every bind, not cached in the adapter.
        holder.TextView_title.setText(item.getTitle());
        holder.TextView_title.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(activity));
        // A fresh listener is set on every bind, so a recycled row reports the item it now shows
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.itemView, item);
            }
        });
        // These three menus are highlighted with the primary colour
        if(item.getMenuId().equals("14446a04-946c-11eb-ab7d-005056910262") ||
                item.getMenuId().equals("17ae5ff8-946d-11eb-ab7d-005056910262") ||
                item.getMenuId().equals("58d86286-9471-11eb-ab7d-005056910262") ){
            holder.LinearLayout_parent.setBackgroundResource(R.color.colorPrimary);
        }
        else{
            // Both branches set a colour, so a recycled row that was highlighted does not keep the
            // primary colour when it shows an ordinary menu.
            holder.LinearLayout_parent.setBackgroundResource(R.color.colorAccent);
        }
    }


    @Override
    public MenuViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // attachToRoot is false: the row takes its layout params from parent, but RecyclerView
        // attaches it itself.
        View itemView = layoutInflater.inflate(R.layout.menus_list_item, parent, false);
        return new MenuViewHolder(itemView);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds one row's views; the ButterKnife.bind call in the constructor fills the three fields
     * by id from itemView.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        @BindView(R.id.LinearLayout_parent)
        LinearLayout LinearLayout_parent;

        @BindView(R.id.TextView_title)
        TextView TextView_title;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the host screen, which receives the tapped row's view and its HomeItem.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, HomeItem item);
    }
}
