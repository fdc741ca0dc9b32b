/*
 * Shows a list of HTML pages from an HtmlPageListLoader built with its flag set to false, opens a
 * page's details on tap, and offers a search box in the toolbar when the section includes
 * SEARCH_BAR. As in FavHtmlPageListFragment, onCreateView runs loadPage and results arrive in
 * showPages; typed search text goes to the loader's search, and closing the search reloads through
 * loadPage. The background image is the navigator's background for the section, loaded with Glide.
 */
package com.evdenia.sections.htmlpage.list;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.HtmlPage;
import com.google.android.navigation.LaunchCallback;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.List;

public class HtmlPageListFragment extends BaseToolbarFragment implements
        HtmlPageListView {

    private final String TAG = getClass().getSimpleName();

    private HtmlPageListLoader presenter = null;
    private HtmlPageListCursorAdapter adapter = null;

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    /**
     * Set only when the search item is shown; stays null otherwise.
     */
    SearchView searchView;

    BaseActivity activity;
    /**
     * Never assigned here, so getTitle falls back to the section's title.
     */
    private String query = null;


    public static Fragment newInstance(Bundle args) {
        HtmlPageListFragment fragment = new HtmlPageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {

        //LayoutManager (required)
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);

        //Adapter (required)
        adapter = new HtmlPageListCursorAdapter(activity);
        // The row is made briefly unclickable before the loader opens the page, so a quick second
        // tap doesn't open it again.
        adapter.setItemClickListener(new HtmlPageListCursorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, HtmlPage data) {

                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(
                        view,
                        5);

                presenter.showDetails(data);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required for the search and favourites menu items to appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.optionmenu_htmltempatepage_list_fragment, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        //hide based on configuration
        boolean show = AppContainer.getInstance().getNavigator().sectionContains(
                AppContainer.getInstance().getNavigator().getSection(activity),
                "SEARCH_BAR"
        );
        if (show) {
            searchMenuItem.setVisible(true);
            searchView = (SearchView) searchMenuItem.getActionView();
            // Starts collapsed to the search icon until tapped.
            searchView.setIconifiedByDefault(true);

            // search close lisener
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Reloads the list when search closes; returning false lets SearchView still
                    // clear and collapse itself.
                    loadPage(false);
                    return false;
                }
            });
            // search query text listener
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    // Each keystroke searches, so results follow the text as typed; true marks the
                    // change as handled.
                    presenter.search(s);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String newText) {
                    // Submitting hides the keyboard by dropping focus, then searches the same way.
                    searchView.clearFocus();
                    presenter.search(newText);
                    return true;
                }
            });
        } else {
            // Hidden, the item can't be selected and searchView stays null.
            searchMenuItem.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        activity = (BaseActivity) getActivity();

        ButterKnife.bind(this, rootView);

        //Obtain arguments
        Bundle arguments = getArguments();

        //setup presenter
        presenter = new HtmlPageListLoader(activity, this, false);

        //setup and bind recyclerview
        setupRecyclerView();

        // The adapter must already exist, since showPages writes to it.
        loadPage(false);

        // Uses the navigator's background name, where the favourites list uses the fallback
        // background.
        String backgroundUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,
                AppContainer.getInstance().getNavigator().getBackgroundName(activity));
        // Glide.with(this) ties the request to this fragment, so it is paused and cleared along
        // with the fragment's lifecycle.
        Glide.with(this).load(backgroundUrl).into(new CustomTarget<Drawable>() {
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

        if (R.id.action_myfavorites == item.getItemId()) {

            // Only shows a toast; returning true consumes the selection so super is not called.
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle() {
        if (query == null) return AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
        return query;
    }

    @Override
    public void showPages(List<HtmlPage> pages) {

        // A null list keeps the current items; unlike the favourites list, nothing is shown for an
        // empty list.
        if (pages != null) {
            adapter.setItems(pages);
        }

        //ending ui
        recyclerView.getSwipeToRefresh().setRefreshing(false);

    }

    public void loadPage(boolean forceRefresh) {

        // The spinner is on at start and off when the fetch completes; load is then asked for the
        // pages whatever the result.
        presenter.fetch(forceRefresh, new LaunchCallback() {
            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }

            @Override
            public void onComplete(boolean result, String... params) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.load();
            }
        });

    }

}
