/*
 * Shows the user's favourite quotes in a swipe-refresh list over a background image loaded from a
 * URL. onCreateView binds the views, builds the presenter in favourites mode, wires the adapter's
 * row actions to the presenter and clipboard, then starts refreshQuotes. The presenter's fetch
 * drives the spinner through the callback and, on completion, calls load, which hands the liked
 * quotes back through showQuotes. A favourite toggle comes back through onUpdate, which runs the
 * whole fetch and load again.
 */
package com.evdenia.sections.quotes.list;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.Quote;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;
import com.evdenia.utils.UiUtils;

import java.util.List;

/**
 * Favourites-only list screen; it passes true to the presenter so load shows favourite quotes
 * instead of the current section.
 */
public class FavQuotesListFragment extends BaseToolbarFragment implements QuotesListView {
	/**
	 * Set in onCreateView from getActivity(); it is the context for the adapter, presenter,
	 * analytics events and clipboard copies.
	 */
	BaseActivity activity;

	@BindView(R.id.RecyclerView_quotes)
	SuperRecyclerView recyclerView;

	@BindView(R.id.emptyListMsgTextView)
	TextView emptyListMsgTextView;

	private final String tag = getClass().getSimpleName();

	private QuotesListPresenter presenter = null;
	private QuotesListAdapter adapter = null;


	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment FavQuotesListFragment.
	 */
	public static Fragment newInstance(Bundle args) {
		Fragment fragment = new FavQuotesListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Needs recyclerView bound and activity set, so it runs after ButterKnife.bind in
	 * onCreateView; the adapter it builds is the one showQuotes later fills.
	 */
	private void setupRecyclerView() {

		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new QuotesListAdapter(activity, AppContainer.getInstance());
		// Each action first blocks taps on the tapped view, then does the work; presenter is read when a
		// tap fires, so it must be set before the list is shown.
		adapter.setListener(new QuotesListAdapter.OnQuoteActionListener() {

			@Override
			public void onAddFavorite(View v, Quote q, int position) {
				AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
				presenter.toggleFavorite(q, position);
			}

			@Override
			public void onShare(View v, Quote q) {
				AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
				// The share is logged with the quote's id before the presenter sends it.
				AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Quotes->share", "Id=" + q.getId());

				presenter.share(q);
			}

			@Override
			public void onCopy(View v, Quote q) {
				AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
				UiUtils.copyText(activity, q.getText());
			}



			@Override
			public void onShareAsImage(View v,Quote q, TextView TextView_quote) {
				AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
				AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Quotes->share as image", "Id=" + q.getId());
				// saveScreenshot receives only the quote text, with its HTML markup removed by
				// fromHtml.
				AppContainer.getInstance().getNavigator().saveScreenshot(activity, UiUtils.fromHtml(q.getText()).toString());
			}
		});
		recyclerView.setAdapter(adapter);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        
        activity = (BaseActivity) getActivity();

		// Fills recyclerView and emptyListMsgTextView, so it must run before setupRecyclerView
		// dereferences recyclerView.
		ButterKnife.bind(this, rootView);
		getArguments();

		// true selects favourites mode, so load reads the liked quotes; the presenter has to exist
		// before refreshQuotes calls fetch and before any row tap reaches it.
		presenter = new QuotesListPresenter(activity,this,true);
		setupRecyclerView();
        refreshQuotes(false);



		//===========  set background   ====================

        String bgUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,AppContainer.getInstance().getNavigator().getFallbackBackground(activity));
        // The background loads asynchronously and the request follows the activity's lifecycle;
        // the root view keeps its current background until the drawable arrives.
        Glide.with(activity).load(bgUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // View.setBackground exists only from API 16 on, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.setBackground(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
		//-----------  set background   --------------------

        return rootView;
    }

	@Override
	public void showQuotes(List<Quote> list) {
		// A null list leaves the adapter's items as they were, but the spinner is still stopped
		// below.
		if(null != list){
			adapter.setItems(list);
			adapter.notifyDataSetChanged();

            // For an empty list the message view gets the not-found text; the null check covers a
            // message view that is not bound.
            if(list.size() == 0 && null != emptyListMsgTextView){
                emptyListMsgTextView.setText(getString(R.string.fav_quote_list_content_not_found));
            }
		}

		recyclerView.getSwipeToRefresh().setRefreshing(false);

	}

    /**
     * Reloads the whole list rather than one row, because after a toggle the liked-quotes query
     * can return a different set of quotes, so rows may disappear.
     */
    @Override
    public void onUpdate(final boolean animate, final int position) {
		refreshQuotes(false);
	}

	@Override
	public String getTitle() {
		// A fixed title, whereas the section screen reads its title from the current section.
		return "My Favourite Quotes";
	}

	/**
	 * clearCache is passed through to fetch unchanged; both callers in this class pass false.
	 */
	public void refreshQuotes(boolean clearCache){
		// onStart shows the spinner; onComplete hides it and reads the data whatever status is, so a
		// failed load still shows what is stored.
		presenter.fetch(clearCache, new LaunchCallback() {
			@Override
			public void onComplete(boolean status, String... msgOnFail) {
				recyclerView.getSwipeToRefresh().setRefreshing(false);
				presenter.load();
			}

			@Override
			public void onStart() {
				recyclerView.getSwipeToRefresh().setRefreshing(true);
			}
		});

	}
}
