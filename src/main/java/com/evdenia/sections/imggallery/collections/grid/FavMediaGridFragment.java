/*
 * Shows the user's favourite media in a two-column grid, backed by a MediaPresenter built in
 * favourites mode. onCreateView binds views, creates the presenter, sets up the grid and starts a
 * fetch; its completion calls presenter.load(), which delivers items through showMedia. A fallback
 * background is loaded with Glide onto the root view, and an empty result shows a not-found
 * message.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.evdenia.utils.GridSpacingItemDecoration;

import java.util.List;

public class FavMediaGridFragment extends BaseToolbarFragment implements MediaView {
    private final String tag = getClass().getSimpleName();
    BaseActivity activity;
    MediaPresenter presenter;
    MediaGridAdapter adapter;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.emptyListMsgTextView)
    TextView emptyListMsgTextView;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavMediaGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecyclerView() {
        // The grid has two columns; the spacing decoration is added before the layout manager is
        // set.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 2));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MediaGridAdapter(activity);
        recyclerView.setAdapter(adapter);

        // Clicks go to the presenter, which is created in onCreateView before this method runs.
        adapter.setOnItemClickListener(new MediaGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MediaItem item) {
                presenter.onItemSelected(view, item);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_grid, container, false);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);


        // true selects favourites mode, where the detailed list passes false.
        presenter = new MediaPresenter(activity, this, true);
        setupRecyclerView();
        loadData(false);

        //load background
        String imagePath = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getFallbackBackground(activity));
        Glide.with(activity)
                .load(imagePath)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Below API 16 the background is not applied.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rootView.setBackground(resource);
                        }
                    }
                });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showMedia(List<MediaItem> items) {
        // A null list leaves the grid as it was but still stops the spinner.
        if (items != null) {
            adapter.setItems(items);

            // The message is set only for an empty list, and the null check covers a view that is
            // not bound.
            if (items.size() == 0 && emptyListMsgTextView != null)
                emptyListMsgTextView.setText(getString(R.string.fav_img_list_content_not_found));
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public String getTitle() {
        // The title is a fixed string and does not depend on the navigator's section.
        return "My Favourite Images";
    }

    public void loadData(final boolean forced) {
        // The spinner turns on when the fetch starts and off when it completes, and load() then
        // runs regardless of succeed.
        presenter.fetch(forced, new LaunchCallback() {
            @Override
            public void onComplete(boolean succeed, String... ErrorMessage) {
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
