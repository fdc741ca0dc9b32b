/*
 * Shows a section's items fetched from the server in pages of 20. The next page loads as the user
 * scrolls near the end, and search runs on submit when the section enables it. onCreateView
 * creates the presenter and calls setupList, which requests page 0. The presenter builds the page
 * URL, fetches it and passes the result to onDataLoaded, which appends the items and records the
 * server's page total. The scroll listener compares that total with the pages already shown.
 * Submitting or closing a search clears the adapter, so loading restarts at page 0.
 */
package com.evdenia.sections.staticdata.list;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.StaticDataList;
import com.google.android.navigation.StaticDataItem;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

public class StaticDataListFragment extends BaseToolbarFragment
        implements
        StaticDataListView {
    private final String tag = getClass().getSimpleName();
    BaseActivity activity;
    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    /**
     * Current search text. It is reused for every further page, so scrolling keeps the same
     * filter.
     */
    String query = "";
    SearchView searchView;
    private StaticDataListPresenter presenter = null;
    private StaticDataListAdapter adapter = null;
    /**
     * Server page total from the latest result. It stays 0 until the first result arrives, so the
     * scroll listener requests nothing before then.
     */
    private long totalPages = 0;

    public StaticDataListFragment() {

        // Required empty public constructor
    }


    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new StaticDataListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new StaticDataListAdapter(activity, null);
        recyclerView.setAdapter(adapter);

        recyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int totalItems, int itemsBeforeMore, int lastVisiblePosition) {
                // pages of 20 items already loaded
                int count = adapter.getItemCount() / 20;
                // Rounds up. With 45 items, 45 / 20 gives 2 and the remainder 5 adds one, so 3
                // pages count as loaded.
                if (adapter.getItemCount() % 20 > 0) count++;
                // A page is fetched only when the server reports more pages than are loaded and at
                // least 20 items are shown. totalPages 3 with 40 items (count 2) fetches; 15 items
                // never fetch more.
                if (totalPages > count && adapter.getItemCount() >= 20) {
                    // The item count is passed as the offset, and the presenter turns it into a
                    // page index: 40 items become page 2.
                    loadItems(query, adapter.getItemCount());
                } else {
                    // Ends the load-more state when no further page is requested.
                    recyclerView.hideMoreProgress();
                    recyclerView.setLoadingMore(false);
                }
            }
        }, 10);
        adapter.setOnItemClickListener(new StaticDataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, StaticDataItem item) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(view, 5);
                // false records that the item was not opened from the favourites list.
                presenter.showDetails(item, false);
            }
        });
        if (adapter.getItemCount() == 0) {
            query = "";
            loadItems(query, adapter.getItemCount());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.optionmenu_quotes_list_fragment, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // Search is offered only when the current section contains "SEARCH_BAR". Otherwise the
        // item is hidden and no listener is set, so searchView stays null.
        if (AppContainer.getInstance().getNavigator().sectionContains(AppContainer.getInstance().getNavigator().getSection(activity), "SEARCH_BAR")) {
            searchItem.setVisible(true);
            searchView = (SearchView) searchItem.getActionView();
            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    query = "";
                    // Clearing makes the count 0, so the reload fetches page 0 of the unfiltered
                    // list.
                    adapter.clear();
                    loadItems(query, adapter.getItemCount());
                    return false;
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    // Typing does not reload; only a submit starts a search. Returning true means
                    // SearchView takes no action of its own on each change.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    searchView.clearFocus();
                    query = s;
                    // Emptying the adapter first resets paging, so the search result starts at
                    // page 0 and replaces the old rows.
                    adapter.clear();
                    loadItems(query, adapter.getItemCount());
                    return true;
                }
            });
        } else {
            searchItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View root = inflater.inflate(R.layout.fragment_quotes_list, container,
                false);
        // Set first because setupList, the presenter and the snackbar calls in loadItems all use
        // it.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, root);


        // Must exist before setupList, whose first load calls the presenter.
        presenter = new StaticDataListPresenter(activity, this);
        setupList();
        // Load the background image of this screen
        String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getBackgroundName(activity));
        Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // View.setBackground exists only from API 16 (JELLY_BEAN). Older devices keep the
                // plain background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    root.setBackground(resource);
                }
            }
        });

        return root;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_myfavorites == item.getItemId()) {
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT)
                    .show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDataLoaded(StaticDataList data) {
        if (data != null) {
            // The server's page total drives the scroll listener's decision in setupList.
            this.totalPages = data.getTotalPages();
            if (data.getItems() != null && data.getItems().size() > 0) {
                // size is the old item count. For 20 old items and 20 new ones, positions 20 to 39
                // are notified as changed.
                int size = adapter.getItemCount();
                adapter.addItems(data.getItems());
                this.adapter.notifyItemRangeChanged(size, data.getItems().size());
            }
        }
        // Runs for every result, including a null one, so the refresh spinner always stops once a
        // result is delivered.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }


    @Override
    public String getTitle() {
        // Reads the navigator's current section on each call.
        return AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
    }

    public void loadItems(final String query, final int count) {
        // count is both the offset the presenter turns into a page and the test for the centred
        // progress snackbar. That snackbar appears only for the first page, never for scroll
        // loads.
        presenter.fetchItems(query, count, new LaunchCallback() {
            @Override
            public void onComplete(boolean success, String... message) {
                activity.dismissSnackbar();

            }

            @Override
            public void onStart() {
                if (count == 0) {
                    activity.showProgressSnackbar(Gravity.CENTER);
                }

            }
        });
    }

}
