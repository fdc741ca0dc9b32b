/*
 * Binds quotes to list rows and forwards each row's button taps to a listener that the owning
 * fragment sets. bindItemView styles the quote text, fills it from HTML, hides the author line and
 * attaches new click handlers that capture the row's quote. The favourite button is shown or
 * hidden from the quote's liked flag and a section check. createItemViewHolder and bindItemView
 * are this class's overrides of the base adapter's row hooks.
 */
package com.evdenia.sections.quotes.list;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import com.google.android.navigation.Quote;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.utils.UiUtils;

public class QuotesListAdapter extends BaseNativeAddRecyclerViewAdapter<Quote, QuotesListAdapter.ViewHolder> {
	/**
	 * Supplied by the fragment; the favourite-visibility check reads the navigator through it,
	 * while the other calls in bindItemView use AppContainer.getInstance() directly.
	 */
	AppContainer serviceLocator;
	BaseActivity activity;
	private final String tag = QuotesListAdapter.class.getSimpleName();

	/**
	 * May be null; each click handler checks it when the tap happens, so taps made before
	 * setListener do nothing.
	 */
	OnQuoteActionListener listener;

	public QuotesListAdapter(BaseActivity activity, AppContainer serviceLocator) {
		super(activity,true, AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM);

		this.serviceLocator = serviceLocator;
		this.activity = activity;
	}

	/**
	 * Runs on every bind, recycled rows included; the click handlers are replaced each time, so a
	 * tap always refers to the quote the row now shows, and each row gets a new gradient
	 * background from the app's colours.
	 */
	@Override
	public void bindItemView(final ViewHolder holder, final Quote quote, int position) {

		//===========  set background   ====================
		holder.TextView_quote.setBackground(new GradientDrawable(Orientation.BL_TR, UiUtils.getGradientColors(activity)));
		//-----------  set background   --------------------

		holder.TextView_quote.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(activity));

		Spanned spanned = UiUtils.fromHtml(quote.getText());
		// Text is only set when the parsed HTML is non-empty; otherwise a recycled row is cleared
		// of the previous quote's text.
		if(null != spanned && spanned.length() > 0){
			holder.TextView_quote.setText(spanned.toString().trim());
		} else {
			holder.TextView_quote.setText("");
		}

		// The author line is hidden for every row in this list.
		holder.TextView_by.setVisibility(View.GONE);

		holder.shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != listener ){
					listener.onShare(holder.shareBtn,quote);
				}
			}
		});

		holder.shareAsImageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != listener ){
					listener.onShareAsImage(holder.shareAsImageBtn,quote, holder.TextView_quote);
				}
			}
		});

		holder.copyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != listener ){
					listener.onCopy(holder.copyBtn,quote);
				}
			}
		});

		// The button is hidden only when the quote is not liked and the section check is false, so
		// a liked quote can always be un-liked; for example, a liked quote shows the liked icon,
		// and an unliked quote in a section where isSectionLiked is true shows the plain icon.
		if(!quote.isLiked() && !serviceLocator.getNavigator().isSectionLiked(activity)){
			holder.addFavBtn.setVisibility(View.GONE);
		}
		else{
			holder.addFavBtn.setImageResource(quote.isLiked() ? R.drawable.ic_action_favorite_liked : R.drawable.ic_action_favorite);
			holder.addFavBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(null != listener ){
						// position is the value given at bind time; it travels to the presenter
						// and back to the view's onUpdate.
						listener.onAddFavorite(holder.addFavBtn,quote,position);
					}
				}
			});
		}
	}

	@Override
    public ViewHolder createItemViewHolder(ViewGroup parent,int viewType,LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_list_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Holds one row's views; the fields stay package-private so the binding class in this package
     * can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.TextView_quote)  TextView TextView_quote;
		@BindView(R.id.TextView_by)  TextView TextView_by;
		@BindView(R.id.shareBtn)  ImageView shareBtn;
		@BindView(R.id.copyBtn)  ImageView copyBtn;
		@BindView(R.id.addFavBtn)  ImageView addFavBtn;
		@BindView(R.id.shareAsImageBtn)ImageView shareAsImageBtn;


		public ViewHolder(View itemView) {
            super(itemView);
			ButterKnife.bind(this, itemView);


        }
    }

	public void setListener(OnQuoteActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Each method receives the tapped button as v, which both fragments use to block repeated taps
	 * on it.
	 */
	public interface OnQuoteActionListener{
		void onAddFavorite(View v,Quote q, int position);
		void onShare(View v,Quote q);
		void onCopy(View v,Quote q);
		void onShareAsImage(View v,Quote q, TextView TextView_quote);

	}

}
