/*
 * Shows the current section's quotes in a swipe-refresh list, with an optional search bar in the
 * toolbar menu and a section-specific background. onCreateView binds the views, builds the
 * presenter in section mode, wires row actions to the presenter and clipboard, then runs
 * refreshQuotes, whose fetch callback drives the spinner and calls load. Search text goes straight
 * to the presenter, which filters the section and returns results through showQuotes, while
 * closing the search bar runs a full refresh. Favourite toggles come back through onUpdate and
 * redraw a single row.
 */
package com.evdenia.sections.quotes.list;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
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
 * Section quote list; passes false to the presenter so load shows the current section's quotes.
 */
public class QuotesListFragment extends BaseToolbarFragment implements QuotesListView {
	BaseActivity activity;

	@BindView(R.id.RecyclerView_quotes)
	SuperRecyclerView recyclerView;

	private final String tag = getClass().getSimpleName();

	private QuotesListPresenter presenter = null;
	private QuotesListAdapter adapter = null;
	private String sectionName = null;

	/**
	 * Set only when the section enables the search bar; otherwise it stays null.
	 */
	SearchView searchView;
	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment QuotesListFragment.
	 */
	public static Fragment newInstance(Bundle args) {
		Fragment fragment = new QuotesListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void setupRecyclerView() {

		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);

		// The same adapter setup as the favourites screen; presenter is read only when a row
		// action fires.
		adapter = new QuotesListAdapter(activity, AppContainer.getInstance());
		adapter.setListener(new QuotesListAdapter.OnQuoteActionListener() {

			@Override
			public void onAddFavorite(View v, Quote q,int position) {
				AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
				presenter.toggleFavorite(q,position);
			}

			@Override
			public void onShare(View v,Quote q) {
				AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
				// Logged under a different event name than on the favourites screen, with the
				// quote id attached.
				AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Quotes->share as text", "Id=" + q.getId());
				presenter.share(q);
            }

			@Override
			public void onCopy(View v, Quote q) {
				AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
				UiUtils.copyText(activity, q.getText());
            }

			@Override
			public void onShareAsImage(View v, Quote q, TextView TextView_quote) {
				AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
				// No analytics event is sent here; saveScreenshot gets the quote text with its
				// HTML removed.
				AppContainer.getInstance().getNavigator().saveScreenshot(activity, UiUtils.fromHtml(q.getText()).toString());
			}
		});
		recyclerView.setAdapter(adapter);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on the options menu so onCreateOptionsMenu is called.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.optionmenu_quotes_list_fragment, menu);
		//====================  optional searchbar   ===============================
		MenuItem searchItem = menu.findItem(R.id.action_search);
		// The bar appears only when the current section contains the SEARCH_BAR entry; otherwise
		// the item is hidden and no search listeners are attached.
		if(AppContainer.getInstance().getNavigator().sectionContains(AppContainer.getInstance().getNavigator().getSection(activity),"SEARCH_BAR") ){
			searchItem.setVisible(true);
			searchView = (SearchView) searchItem.getActionView();
			searchView.setIconifiedByDefault(true);

			searchView.setOnCloseListener(new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {

					// Closing the search brings back the full section list by fetching and loading
					// again.
					refreshQuotes(false);
					// Returning false lets SearchView also run its own default close handling.
					return false;
				}
			});
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					// Clearing focus dismisses the keyboard; the query has normally already been
					// searched by onQueryTextChange.
					searchView.clearFocus();
					presenter.searchQuotes(query);
					// Returning true marks the submit as handled, so SearchView does not start its
					// own search action.
					return true;
				}

				@Override
				public boolean onQueryTextChange(String query) {
					// Every keystroke runs a search; focus is cleared only on submit.
					presenter.searchQuotes(query);
					return true;
				}
			});
		}
		else {
			//======  Hide searchbar   ====================
			searchItem.setVisible(false);
			//-----  Hide searchbar   --------------------
		}
		//--------------------  optional searchbar   ---------------------------
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        
        activity = (BaseActivity) getActivity();

		ButterKnife.bind(this, rootView);
		// Requires the Bundle given to newInstance; a fragment created without arguments fails at
		// this line.
		sectionName = getArguments().getString("BUNDLE_KEY_QUOTE_SECTION");

		// false selects section mode; the presenter must exist before refreshQuotes calls fetch
		// and before any row action reaches it.
		presenter = new QuotesListPresenter(activity,this,false);
		setupRecyclerView();

		refreshQuotes(false);

		// Uses the section's own background name, where the favourites screen uses the fallback
		// background.
		final String bgUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,AppContainer.getInstance().getNavigator().getBackgroundName(activity));
		// Glide.with(this) ties the request to this fragment's lifecycle.
		Glide.with(this).load(bgUrl).into(new CustomTarget<Drawable>() {
			@Override
			public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					rootView.setBackground(resource);
				}
			}

			@Override
			public void onLoadCleared(Drawable placeholder) {

			}
		});


		return rootView;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The favourites item only shows a toast and consumes the event; any other item goes to
		// the superclass.
		if (R.id.action_myfavorites == id) {
			Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showQuotes(List<Quote> list) {
		// Receives both the loaded section quotes and the search results; it also stops the
		// spinner, which matters for searches because they do not pass through refreshQuotes'
		// callback.
		adapter.setItems(list);
		recyclerView.getSwipeToRefresh().setRefreshing(false);
	}

    @Override
    public void onUpdate(final boolean animate, final int position) {
		// A section quote stays in place after a toggle, so only its row is rebound; bindItemView
		// then re-reads isLiked and swaps the icon. For example, a toggle at position 3 calls
		// notifyItemChanged(3).
		adapter.notifyItemChanged(position);
	}

	@Override
	public String getTitle() {

		// Reads activity, which is set only in onCreateView.
		return AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
	}


	public void refreshQuotes(boolean clearCache){
		// Status is ignored; load always runs after fetch, showing whatever data is stored.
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
