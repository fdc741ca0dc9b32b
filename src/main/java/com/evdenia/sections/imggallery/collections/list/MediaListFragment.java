/*
 * Shows a section's media as a vertical list and serves as the MediaView that a MediaPresenter
 * drives. onCreateView reads the favourites flag, creates the presenter and list adapter, then
 * calls reloadMedia. That fetch toggles the swipe-refresh spinner and asks the presenter to load,
 * while showMedia pushes lists into the adapter. Row taps and search text go to the same
 * presenter. The background is always the default image loaded through Glide, with no photo-frame
 * check.
 */
package com.evdenia.sections.imggallery.collections.list;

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
import com.google.android.navigation.MediaItem;
import com.google.android.navigation.MediaPresenter;
import com.google.android.navigation.MediaView;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.List;

public class MediaListFragment extends BaseToolbarFragment implements MediaView {
    private final String tag = getClass().getSimpleName();

    BaseActivity activity;

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    MediaListCursorAdapter adapter;

    MediaPresenter presenter;

    SearchView searchView;

    boolean favoriteSection;

    /**
     * Stores the caller's bundle as arguments. onCreateView reads BUNDLE_KEY_IS_FAV_SECTION from
     * it, so a fragment needs non-null arguments like these before its view is created.
     */
    public static Fragment newInstance(Bundle bundle){
        Fragment fragment = new MediaListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void setupRecyclerView() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.getRecyclerView().setHasFixedSize(true);

        adapter = new MediaListCursorAdapter(activity, AppContainer.getInstance());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MediaListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MediaItem medaItem) {
                presenter.onItemSelected(view, medaItem);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_image_grid_fragment, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search action appears only for sections flagged SEARCH_BAR. Otherwise it is hidden
        // and searchView is not assigned here.
        if(AppContainer.getInstance().getNavigator().sectionContains(AppContainer.getInstance().getNavigator().getSection(activity),"SEARCH_BAR")) {
            searchItem.setVisible(true);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search reloads media without forcing. Returning false leaves
                // SearchView's own close handling in place.
                reloadMedia(false);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Every text change triggers a presenter search. Returning true marks it handled.
                presenter.search(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing focus takes the keyboard focus off the field after submit.
                searchView.clearFocus();
                presenter.search(query);
                return true;
            }
        });
        }else{
            searchItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // activity and the bound recyclerView must be set before the presenter and
        // setupRecyclerView use them. The adapter must be created before reloadMedia, because
        // showMedia writes to it.
        rootView = inflater.inflate(R.layout.fragment_media_list, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        // A missing key means an ordinary section. The flag goes to the presenter and decides the
        // title in getTitle.
        this.favoriteSection = getArguments().getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        presenter = new MediaPresenter(activity,this,favoriteSection);
        setupRecyclerView();

        reloadMedia(false);

        String defaultImage=AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getDefaultImageName(activity));
        Glide.with(activity).load(defaultImage).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // setBackground exists only from API 16, so older devices skip applying the image.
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
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (R.id.action_myfavorites == id) {
            // Consumed here with a toast, so the superclass handler never sees this item.
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMedia(List<MediaItem> medaItems) {
        // A null list keeps the current rows, but the spinner is still stopped.
        if(medaItems !=null)
        adapter.setItems(medaItems);

        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public String getTitle() {
        // Favourites get a fixed title, and other sections the navigator's section title.
        return favoriteSection?"My Favourites":AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
    }

    public void reloadMedia(boolean force) {
        // The spinner turns on when the fetch starts and off when it completes, whatever the
        // result. presenter.load() then runs in both the success and failure cases.
        presenter.fetch(force, new LaunchCallback() {

            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }

            @Override
            public void onComplete(boolean result, String... data) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);

                presenter.load();
            }
        });
    }


}
