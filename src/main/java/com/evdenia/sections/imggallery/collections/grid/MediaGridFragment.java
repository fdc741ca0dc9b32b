/*
 * Shows a section's media as a two-column grid and serves as the MediaView that a MediaPresenter
 * drives. onCreateView reads the favourites flag, creates the presenter, builds the grid and
 * adapter, then calls reloadMedia. That fetch turns the swipe-refresh spinner on, turns it off on
 * completion and asks the presenter to load, while showMedia hands lists to the adapter. Cell taps
 * and search text go to the same presenter. Photo-frame sections get a checkerboard background,
 * and others an image loaded through Glide.
 */
package com.evdenia.sections.imggallery.collections.grid;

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
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.evdenia.utils.GridSpacingItemDecoration;
import com.google.android.navigation.SectionType;

import java.util.List;

public class MediaGridFragment  extends BaseToolbarFragment implements MediaView {

    private final String tag = getClass().getSimpleName();

    BaseActivity activity;

    MediaGridAdapter adapter;

    MediaPresenter presenter;

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    boolean favoriteSection;

    SearchView searchView;

    /**
     * Stores the caller's bundle as arguments. onCreateView reads BUNDLE_KEY_IS_FAV_SECTION from
     * it, so a fragment needs non-null arguments like these before its view is created.
     */
    public static Fragment newInstance(Bundle bundle){
        Fragment fragment = new MediaGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The force flag goes straight to MediaPresenter.fetch. The spinner is switched off on
     * completion whatever the result, and presenter.load() runs in both the success and failure
     * cases.
     */
    public void reloadMedia(boolean force){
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


    /**
     * Two columns with 10 spacing; ad rows take the full width through the span lookup below.
     */
    private void setupRecyclerView() {
        int itemSpacing = 10;
        int itemCountInEachRow = 2;
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, itemCountInEachRow);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(itemSpacing, itemCountInEachRow));

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.getRecyclerView().setHasFixedSize(true);

        adapter = new MediaGridAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MediaGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MediaItem medaItem) {
                presenter.onItemSelected(view, medaItem);
            }
        });

        // View type 1 is a native ad and spans all columns; every other type takes one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isAdRow = adapter.getItemViewType(position) == 1;
                // With a span count of 2, two ordinary items each return 1 and share a row, while
                // an ad position returns 2 and fills a row alone.
                return isAdRow ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Returns true only when the navigator reports the current section's type as the PHOTOFRAME
     * value. Any exception while resolving the section is caught and yields false, so onCreateView
     * falls back to the default-image background.
     */
    private boolean isPhotoFrame(){
        boolean photoframe=false;
        try {
            if(AppContainer.getInstance().getNavigator().getSection(activity).getType() == SectionType.PHOTOFRAME.getValue())
                photoframe=true;
        }catch (Exception e){

        }

        return photoframe;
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
        // The search action is shown only for sections flagged SEARCH_BAR. Otherwise it is hidden,
        // no search listeners are attached and searchView is not assigned here.
        if(AppContainer.getInstance().getNavigator().sectionContains(AppContainer.getInstance().getNavigator().getSection(activity),"SEARCH_BAR")) {
            searchItem.setVisible(true);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search reloads media without forcing. Returning false lets
                // SearchView carry out its own default close handling.
                reloadMedia(false);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each text change runs a presenter search, so results follow the query as it is
                // typed. Returning true marks the event as handled.
                presenter.search(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing focus takes the keyboard focus off the field after submit; the search
                // repeats the one already run for this text on change.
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
        // Order matters here: activity and the bound recyclerView must be set before the presenter
        // and setupRecyclerView use them, and the adapter must exist before reloadMedia, since
        // showMedia writes to it.
        rootView = inflater.inflate(R.layout.fragment_image_grid, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        this.favoriteSection = getArguments().getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        presenter = new MediaPresenter(activity,this,favoriteSection);
        setupRecyclerView();
        reloadMedia(false);

        if(isPhotoFrame())
            rootView.setBackgroundResource(R.drawable.checkerbg);
        else {
            String defaultImage=AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getDefaultImageName(activity));
            Glide.with(activity).load(defaultImage).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // View.setBackground exists only from API 16, so on older devices the image is
                    // loaded but never applied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rootView.setBackground(resource);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (R.id.action_myfavorites == id) {
            // The favourites item is consumed here with a toast and never reaches the superclass
            // handler.
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void showMedia(List<MediaItem> medaItems) {
        // A null list leaves the current cells in place, but the spinner is still turned off.
        if(medaItems !=null)
            adapter.setItems(medaItems);

        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public String getTitle() {
        // Favourites sections get a fixed title, and others take the title of the navigator's
        // section for this activity.
        return favoriteSection?"My Favourites":AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
    }
}
