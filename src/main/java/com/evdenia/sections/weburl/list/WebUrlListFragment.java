/*
 * Shows a section's web URL items in a swipe-refresh list with an optional search box in the
 * toolbar. onCreateView binds views, creates the presenter for the full list, builds the adapter
 * and calls refresh. Fetch completion runs presenter.load(), which returns rows through
 * showWebUrls. Search text goes to presenter.search on each change and on submit, and closing the
 * search view refreshes to restore the full list. Rows open an item through
 * presenter.onItemSelected.
 */
package com.evdenia.sections.weburl.list;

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

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.WebUrlItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.List;

public class WebUrlListFragment extends BaseToolbarFragment implements WebUrlListView {


    private final String tag = getClass().getSimpleName();
    private WebUrlListPresenter presenter = null;

    @BindView(R.id.RecyclerView_quotes)
    com.malinskiy.superrecyclerview.SuperRecyclerView recyclerView;
    /**
     * Set only when the section enables the search bar; stays null otherwise.
     */
    SearchView searchView;

    BaseActivity activity;
    private WebUrlListCursorAdapter adapter = null;

    private String query = null;


    public static Fragment newInstance(final Bundle args) {
        Fragment f = new WebUrlListFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Must run before refresh, because the load it starts can call showWebUrls, which writes to
     * adapter.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WebUrlListCursorAdapter(activity, AppContainer.getInstance());
        adapter.setItemClickListener(new WebUrlListCursorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, WebUrlItem webUrl) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(view,5);
                presenter.onItemSelected(webUrl);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu is not called and no search item is
        // added.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_weburl_list_fragment, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The search item is shown only when the current section contains "SEARCH_BAR"; otherwise
        // it is hidden and no listeners are set.
        if (AppContainer.getInstance().getNavigator().sectionContains(AppContainer.getInstance().getNavigator().getSection(activity), "SEARCH_BAR")) {
            searchMenuItem.setVisible(true);
            searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setIconifiedByDefault(true);

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing the search reloads the unfiltered list; returning false keeps
                    // SearchView's default close handling.
                    refresh(false);
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submit repeats the search already run on change and also drops focus from
                    // the field.
                    searchView.clearFocus();
                    presenter.search(s);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters on every keystroke; for example, typing "ab" runs two searches,
                    // first for "a" and then for "ab".
                    presenter.search(newText);
                    return true;
                }
            });
        } else {
            searchMenuItem.setVisible(false);
        }


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_quotes_list, container, false);

        // activity is needed by the presenter, the adapter and the image request below, so it is
        // read first.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, root);

        // false makes load() load the full list rather than favourites.
        presenter = new WebUrlListPresenter(activity, this, false);
        setupRecyclerView();
        refresh(false);

        String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getBackgroundName(activity));
        // Glide.with(this) ties the request to the fragment's lifecycle, so it is cleared when the
        // fragment is destroyed.
        Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, final Transition<? super Drawable> transition) {
                // setBackground exists from API 16; below that the root keeps its layout
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    root.setBackground(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // This item only shows a toast; any other id goes to the superclass.
        if (R.id.action_myfavorites == id) {
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle() {
        // query is never assigned, so the title is the section's, as in StaticDataListFragment.
        if (query == null) return AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
        return query;
    }

    public void refresh(boolean forceRefresh) {
        presenter.fetch(forceRefresh, new LaunchCallback() {
            @Override
            public void onComplete(boolean success, String... params) {
                // success is ignored, so load() also runs after a failed fetch and tries to show
                // whatever the data manager holds.
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.load();
            }

            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        });
    }


    @Override
    public void showWebUrls(List<WebUrlItem> webUrlList) {
        // Search may return null; then the current rows stay and only the spinner stops.
        if (webUrlList != null) {
            adapter.setItems(webUrlList);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);

    }


}
