/*
 * Shows each favourite section as a row with a display title and an optional logo, and reports row
 * taps to one listener. The base adapter calls createItemViewHolder to inflate a row and
 * bindItemView to fill it. The constructor hands it true and AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM.
 * Titles are fixed labels per section type, while static data and unlisted types use the section's
 * own title. The listener is read when a row is tapped, so it may be set after rows are bound.
 */
package com.evdenia.sections.favourites;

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
import com.google.android.navigation.SectionType;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;

public class FavouritesAdapter extends BaseNativeAddRecyclerViewAdapter<SectionItem, FavouritesAdapter.QuotesViewHolder> {
    private final String tag = FavouritesAdapter.class.getSimpleName();
    BaseActivity activity;
    public interface OnItemClickListener {
        void onItemClick(View view, SectionItem section);
    }
    /**
     * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    OnItemClickListener clickListener;

    public FavouritesAdapter(BaseActivity activity) {
        super(activity, true, AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM);

        this.activity = activity;


    }

    /**
     * Compares the type code against each SectionType value in turn and returns the first match's
     * label. For example, a CONTACT section yields "Contacts" whatever its own title is.
     * STATIC_DATA returns the section's title, and so does any type not listed.
     */
    public String getSectionTitle(SectionItem section){


        if(section.getType() == SectionType.HTML_TEMPLATE.getValue())
            return "Html Pages";
        else if(section.getType() == SectionType.WEB_URL.getValue())
            return "Internal Web Urls";
        else if(section.getType() == SectionType.CONTACT.getValue())
            return "Contacts";
        else if(section.getType() == SectionType.STORY.getValue())
            return "Stories";
        else if(section.getType() == SectionType.QUOTE.getValue())
            return "Quotes";
        else if(section.getType() == SectionType.IMAGEGALLERY.getValue())
            return "Images";

        else if(section.getType() == SectionType.STATIC_DATA.getValue())
            return section.getTitle();

        else if(section.getType() == SectionType.WRITINGPAD.getValue())
            return "Writing Pad";
        else if(section.getType() == SectionType.PHOTOFRAME.getValue())
            return "Photo Frames";
        else if(section.getType() == SectionType.PDF.getValue())
            return "PDF";
        else if(section.getType() == SectionType.VIDEO.getValue())
            return "Videos";
        else if(section.getType() == SectionType.AUDIO.getValue())
            return "Audios";

        else if(section.getType() == SectionType.PHOTOEDITOR.getValue())
            return "Photo Editors";

        else if(section.getType() == SectionType.IMAGEPUZZLE.getValue())
            return "Image Puzzles";
        else if(section.getType() == SectionType.SOUNDS.getValue())
            return "Sounds";
        else if(section.getType() == SectionType.WASTICKER.getValue())
            return "Whatsapp Stickers";


        return section.getTitle();
    }

    // ------------------------------------- overridden callbacks -------------------------------------
    @Override
    public void bindItemView(final QuotesViewHolder holder, final SectionItem item, int position) {

        // Runs on every bind, so a recycled holder always gets the new item's title and typeface.
        holder.TextView_title.setText(getSectionTitle(item));
        holder.TextView_title.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(activity));

        // The logo is requested only for a non-empty image path; otherwise the holder's earlier
        // request and image are cleared.
        if(item.getLogo() != null && item.getLogo().length() > 0)
        Glide
                .with(activity)
                .load(AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, item.getLogo()))
                .thumbnail(0.5f)
                .override(50, 50)
                .centerCrop()
                .placeholder(R.drawable.progress_animation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ImageView_logo);
        else {
            Glide.with(activity).clear(holder.ImageView_logo);
            holder.ImageView_logo.setImageDrawable(null);
        }
        // A new listener is set on each bind so that a tap reports this item and not the one the
        // recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(holder.itemView, item);
            }
        });
    }




    @Override
    public QuotesViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The row is inflated with the parent's context and not attached here; the RecyclerView
        // attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_sections_list_item, parent, false);
        return new QuotesViewHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }




    /**
     * Holds the row's title and logo views. ButterKnife.bind fills both annotated fields in the
     * constructor, so they are set before any bindItemView call.
     */
    public static class QuotesViewHolder extends RecyclerView.ViewHolder {

		
		@BindView(R.id.TextView_title) TextView TextView_title;
        @BindView(R.id.ImageView_logo) ImageView ImageView_logo;

		
		public QuotesViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
		}
	}
}
