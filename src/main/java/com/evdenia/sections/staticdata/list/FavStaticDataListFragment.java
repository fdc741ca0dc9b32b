/*
 * Lists the stored items of the section passed under "BUNDLE_KEY_SELECTED_ITEM" and narrows them
 * as the search text changes. onCreateView reads that section and creates the presenter, then
 * setupList builds the adapter and asks the presenter for the items. The presenter reads the
 * database and hands the whole result back through onDataLoaded, which appends it to the adapter.
 * Each search change empties the adapter before reloading, so new results never pile onto old
 * ones. Tapping a row opens the detail screen with the favourite flag set to true.
 */
package com.evdenia.sections.staticdata.list;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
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
import com.google.android.navigation.SectionItem;
import com.google.android.navigation.StaticDataItem;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

public class FavStaticDataListFragment extends BaseToolbarFragment
        implements
        StaticDataListView {
    private final String tag = getClass().getSimpleName();
    BaseActivity activity;
    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    /**
     * Current search text. An empty string lists every item of the section, and any other text
     * selects the filtered database query.
     */
    String query = "";
    /**
     * Section whose items are listed. It is set in onCreateView and read by loadItems and
     * getTitle, so both need onCreateView to have run first.
     */
    SectionItem selectedItem = null;
    SearchView searchView;
    private StaticDataListPresenter presenter = null;
    private StaticDataListAdapter adapter = null;
    /**
     * Page count of the last result, worked out by the presenter for pages of 20 items.
     */
    private long totalPages = 0;

    public FavStaticDataListFragment() {

        // Required empty public constructor
    }


    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavStaticDataListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no list, so its count is 0 and the check below always triggers
        // the first load here.
        this.adapter = new StaticDataListAdapter(activity, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new StaticDataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, StaticDataItem item) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(view, 5);
                // true records in the detail bundle that the item was opened from this favourites
                // list.
                presenter.showDetails(item, true);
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

        // Without this call onCreateOptionsMenu is not invoked, and the search item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.optionmenu_quotes_list_fragment, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);


        // Search is shown for every section here, while StaticDataListFragment shows it only when
        // the section allows it.
        searchItem.setVisible(true);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                query = "";
                adapter.clear();
                loadItems(query, adapter.getItemCount());
                // Returning false lets SearchView finish its own close handling after the list has
                // been reset to all items.
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke reloads. Clearing first makes the count 0, so the new result
                // replaces the rows; typing "ab" runs one query for "a" and then one for "ab".
                query = s;
                adapter.clear();
                loadItems(query, adapter.getItemCount());
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Takes focus off the search field. Returning true tells SearchView that the
                // submit was handled here.
                searchView.clearFocus();
                query = s;
                adapter.clear();
                loadItems(query, adapter.getItemCount());
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View root = inflater.inflate(R.layout.fragment_quotes_list, container,
                false);
        // activity is set before the binding and the presenter because setupList and the presenter
        // both use it.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, root);

        Bundle args = getArguments();
        // This has to be set before setupList, because the first load passes this section's id to
        // the database query.
        this.selectedItem = args.getParcelable("BUNDLE_KEY_SELECTED_ITEM");
        // The detail screen reads the current section (heading, share title, detail url), so this
        // section becomes the current one, as opening it from a home menu does.
        AppContainer.getInstance().getNavigator().saveSection(activity, selectedItem);

        // The presenter must exist before setupList. Its first loadItems call reaches the
        // presenter and, in the same call, onDataLoaded on this fragment.
        presenter = new StaticDataListPresenter(activity, this);
        setupList();
        // Load the background image of this screen
        String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getFallbackBackground(activity));
        Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices keep
                // the plain background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    root.setBackground(resource);
                }
            }
        });
        return root;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The favourites menu item only shows a toast, and returning true consumes the event.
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
            this.totalPages = data.getTotalPages();
            // A missing or empty item list leaves the adapter as it is, but the refresh spinner
            // still stops below.
            if (data.getItems() != null && data.getItems().size() > 0) {
                adapter.addItems(data.getItems());
                this.adapter.notifyDataSetChanged();
            }
        }
        // Runs for every result, including a null one, so the spinner never stays on after a
        // delivered load.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }


    @Override
    public String getTitle() {
        // Reads selectedItem, so the title is only valid after onCreateView.
        return "Favourites " + selectedItem.getTitle();
    }

    public void loadItems(final String query, final int count) {
        // loadFromDb returns the whole matching set at once. This list has no load-more listener,
        // so one call fills it.
        presenter.loadFromDb(selectedItem, query, new LaunchCallback() {
            @Override
            public void onComplete(boolean success, String... message) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
            }

            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        });
    }

}
