/*
 * Shows the current section's media as a vertical list, backed by a MediaPresenter built in
 * non-favourites mode. onCreateView binds views, creates the presenter, sets up the list and
 * starts a fetch whose completion calls presenter.load(), which delivers items through showMedia.
 * The section's background image is loaded separately with Glide and set on the root view. The
 * swipe-refresh spinner is turned on when a fetch starts and off when it completes or items
 * arrive.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.MediaView;
import com.google.android.navigation.MediaPresenter;
import com.google.android.navigation.MediaItem;
import com.google.android.navigation.LaunchCallback;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.List;

public class MediaDetailedListFragment extends BaseToolbarFragment implements MediaView {
    private final String tag = getClass().getSimpleName();
    BaseActivity activity;
    MediaPresenter presenter;
    MediaDetailedListAdapter adapter;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new MediaDetailedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requires recyclerView to be bound and activity set; clicks reach the presenter, which must
     * exist before the first click.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets the list skip relayout of itself when the adapter contents change.
        recyclerView.getRecyclerView().setHasFixedSize(true);
        adapter = new MediaDetailedListAdapter(activity, AppContainer.getInstance());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MediaDetailedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MediaItem item) {
                presenter.onItemSelected(view, item);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_image_grid_fragment, menu);
        // The grid menu is reused here with its search action hidden.
        menu.findItem(R.id.action_search).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_media_detailed_list, container, false);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        // Binding must come before setupRecyclerView, which reads the recyclerView field.
        ButterKnife.bind(this, rootView);


        // The presenter must exist before loadData, which calls presenter.fetch straight away.
        presenter = new MediaPresenter(activity, this, false);
        setupRecyclerView();
        loadData(false);

        //load background
        String imagePath = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getBackgroundName(activity));
        Glide.with(activity)
                .load(imagePath)
                .into(new CustomTarget<Drawable>() {
                    // Nothing is removed when Glide clears the target, so the last background
                    // stays set.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // setBackground needs API 16; on older devices the root keeps its layout
                        // background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rootView.setBackground(resource);
                        }
                    }
                });
        return rootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The favourites action only shows a toast here; other items go to the base fragment.
        if (R.id.action_myfavorites == itemId) {
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMedia(List<MediaItem> items) {
        // A null list keeps the current items but still stops the spinner.
        if (items != null) {
            adapter.setItems(items);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);

    }

    @Override
    public String getTitle() {
        // The title follows the section the navigator reports for this activity.
        return AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
    }

    /**
     * forced is passed on to the presenter; this fragment calls it with false on creation.
     */
    public void loadData(final boolean forced) {
        presenter.fetch(forced, new LaunchCallback() {
            @Override
            public void onComplete(boolean succeed, String... ErrorMessage) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                // load() runs whether or not the fetch succeeded, and the error messages are not
                // read here.
                presenter.load();
            }

            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        });
    }
}
