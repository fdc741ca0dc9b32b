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
import com.google.android.navigation.gc1;
import com.google.android.navigation.ke;
import com.google.android.navigation.of1;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;

/**
 * Lists favourite section groups with one medium native ad placed at the bottom of the list.
 */
public class FavouritesAdapter extends BaseNativeAddRecyclerViewAdapter<gc1, FavouritesAdapter.QuotesViewHolder> {
    private final String tag = FavouritesAdapter.class.getSimpleName();
    BaseActivity activity;
    public interface OnItemClickListener {
        void onItemClick(View view, gc1 section);
    }
    OnItemClickListener clickListener;

    public FavouritesAdapter(BaseActivity activity) {
        super(activity, true, AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM);

        this.activity = activity;


    }

    /**
     * Maps a section type to a fixed heading; static data sections and unknown types fall back to
     * the section's own title.
     */
    public String getSectionTitle(gc1 section){


        // The checks run in order and the first matching type wins, so a new type must be added
        // before the final fallback.
        if(section.w() == of1.HTML_TEMPLATE.d())
            return "Html Pages";
        else if(section.w() == of1.WEB_URL.d())
            return "Internal Web Urls";
        else if(section.w() == of1.CONTACT.d())
            return "Contacts";
        else if(section.w() == of1.STORY.d())
            return "Stories";
        else if(section.w() == of1.QUOTE.d())
            return "Quotes";
        else if(section.w() == of1.IMAGEGALLERY.d())
            return "Images";

        else if(section.w() == of1.STATIC_DATA.d())
            return section.B();

        else if(section.w() == of1.WRITINGPAD.d())
            return "Writing Pad";
        else if(section.w() == of1.PHOTOFRAME.d())
            return "Photo Frames";
        else if(section.w() == of1.PDF.d())
            return "PDF";
        else if(section.w() == of1.VIDEO.d())
            return "Videos";
        else if(section.w() == of1.AUDIO.d())
            return "Audios";

        else if(section.w() == of1.PHOTOEDITOR.d())
            return "Photo Editors";

        else if(section.w() == of1.IMAGEPUZZLE.d())
            return "Image Puzzles";
        else if(section.w() == of1.SOUNDS.d())
            return "Sounds";
        else if(section.w() == of1.WASTICKER.d())
            return "Whatsapp Stickers";


        return section.B();
    }

    // ------------------------------------- overridden callbacks -------------------------------------
    @Override
    public void bindItemView(final QuotesViewHolder holder, final gc1 item, int position) {

        holder.TextView_title.setText(getSectionTitle(item));
        holder.TextView_title.setTypeface(AppContainer.getInstance().getNavigator().getTypeface(activity));

        // The logo is requested only for a non-empty image path; otherwise no Glide request is
        // made for this holder.
        if(item.t() != null && item.t().length() > 0)
        Glide
                .with(activity)
                .load(AppContainer.getInstance().getImageLoader().getImageUrl(activity, item.t()))
                .T0(0.5f)
                .override(50, 50)
                .f()
                .f0(R.drawable.progress_animation)
                .j(ke.a_4)
                .into(holder.ImageView_logo);
        // The listener is read on each click, so one set after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored.
                if (clickListener != null)
                    clickListener.onItemClick(holder.itemView, item);
            }
        });
    }




    @Override
    public QuotesViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The passed inflater is not used; the layout is inflated from the parent's context and
        // not attached, as RecyclerView requires.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_sections_list_item, parent, false);
        return new QuotesViewHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }




    /**
     * Holder fields are filled by ButterKnife, so the field names must match the generated
     * binding.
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
