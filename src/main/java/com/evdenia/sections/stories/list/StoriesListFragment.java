/*
 * Lists the stories of the current section, with an optional search box and a favourites menu
 * item. onCreateView binds views, creates the presenter for section stories and the adapter,
 * starts a non-forced refresh, and loads the section's background image into the root view. The
 * refresh callback toggles the swipe spinner and then asks the presenter to load. Search text goes
 * to the presenter, which filters stored stories and returns them through showStories. Closing the
 * search box runs a fresh refresh to restore the full list.
 */
package com.evdenia.sections.stories.list;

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
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.Story;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.List;

public class StoriesListFragment extends BaseToolbarFragment implements StoriesListView {

    private final String tag = getClass().getSimpleName();

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;

    private StoriesListPresenter presenter;
    StoriesListCursorAdapter adapter;

    private BaseActivity activity;
    SearchView searchView;

    String searchQuery = null;

    public static Fragment newInstance(Bundle arg) {
        Fragment fragment = new StoriesListFragment();
        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_stories_list, container, false);

        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        // False selects the section's stories rather than favourites.
        presenter = new StoriesListPresenter(activity, this, false);
        setupRecyclerView();

        refresh(false);

        String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getBackgroundName(activity));

        Glide.with(activity)
                .load(url)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // View.setBackground needs API level 16; below that the loaded image is
                        // not applied.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            rootView.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

        return rootView;
    }

    @Override
    public String getTitle() {
        // The title follows the section the navigator currently holds for this activity.
        return AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_story_list_fragment, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        // Search is offered only when the navigator finds SEARCH_BAR in the current section;
        // otherwise the item is hidden.
        boolean showSearchMenu = AppContainer.getInstance().getNavigator().sectionContains(
                AppContainer.getInstance().getNavigator().getSection(activity), "SEARCH_BAR");
        if (showSearchMenu) {
            searchItem.setVisible(true);

            // The action view comes from the menu resource and is cast to the AndroidX SearchView.
            searchView = (SearchView) searchItem.getActionView();

            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Returning false keeps the SearchView's own collapse behaviour after the list
                    // is reloaded.
                    refresh(false);
                    return false;
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters on every keystroke; an empty string is passed on to the presenter as
                    // well.
                    presenter.search(newText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // clear focus
                    searchView.clearFocus();

                    // The same search as typing runs once more on submit.
                    presenter.search(query);
                    return true;
                }
            });
        } else {
            searchItem.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_myfavorites == item.getItemId()) {
            // The favourites item only shows a short toast and consumes the event.
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads from local data after each fetch, whether it succeeded or not.
     */
    public void refresh(boolean forceRefresh) {
        presenter.fetch(forceRefresh, new LaunchCallback() {
            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }

            @Override
            public void onComplete(boolean success, String... message) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.load();
            }
        });
    }

    @Override
    public void showStories(List<Story> stories) {
        if (stories != null) {
            adapter.setItems(stories);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);

    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StoriesListCursorAdapter(activity, AppContainer.getInstance());
        adapter.setOnStoryClickListener(new StoriesListCursorAdapter.OnStoryClickListener() {
            @Override
            public void onStoryClick(View v, Story obj) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
                // Tapping a row blocks further taps on it briefly and opens the detail screen for
                // that story.
                presenter.openDetails(obj);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
