/*
 * Lists the user's liked stories, using the same layout, adapter and presenter as the section list
 * but with the presenter set to favourites. onCreateView binds views, builds the presenter and
 * adapter, starts a non-forced refresh, and loads the fallback background image into the root
 * view. The refresh callback shows and hides the swipe spinner, then asks the presenter to load,
 * which calls showStories. Tapping a row opens the story's detail screen.
 */
package com.evdenia.sections.stories.list;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class FavStoriesListFragment extends BaseToolbarFragment implements StoriesListView {

    private final String tag = getClass().getSimpleName();

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;

    @BindView(R.id.emptyListMsgTextView)
    TextView emptyListMsgTextView;

    private StoriesListPresenter presenter;
    StoriesListCursorAdapter adapter;

    private BaseActivity activity;


    public static Fragment newInstance(Bundle arg) {
        Fragment fragment = new FavStoriesListFragment();
        fragment.setArguments(arg);

        return fragment;
    }

    /**
     * No options menu is requested here, so this screen adds no menu items of its own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_stories_list, container, false);

        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        // The return value is ignored.
        // Passing true makes the presenter list favourites instead of the section's stories.
        presenter = new StoriesListPresenter(activity, this, true);
        // Set up before refresh, because showStories writes into adapter once loading completes.
        setupRecyclerView();
        refresh(false);

        String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getFallbackBackground(activity));

        Glide.with(activity)
                .load(url)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // View.setBackground exists only from API level 16 (JELLY_BEAN); on older
                        // devices the loaded image is not applied.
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
        return "My Favourite Stories";
    }

    /**
     * Loads from local data after every fetch, successful or not; the spinner is also switched off
     * again in showStories.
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

    /**
     * A null list leaves the current rows as they are; an empty list still replaces them and sets
     * the not-found message text.
     */
    @Override
    public void showStories(List<Story> stories) {
        if (stories != null) {
            adapter.setItems(stories);

            if (stories.size() == 0 && emptyListMsgTextView != null) {
                emptyListMsgTextView.setText(getString(R.string.fav_story_list_content_not_found));
            }
        }
        // Stops the spinner in every case, including a null list.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);
        // The app container is passed in so the adapter can build image URLs.
        adapter = new StoriesListCursorAdapter(activity, AppContainer.getInstance());
        adapter.setOnStoryClickListener(new StoriesListCursorAdapter.OnStoryClickListener() {
            @Override
            public void onStoryClick(View v, Story obj) {
                // Taps are blocked for a moment before navigation, as in the section list.
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
                // Hands the tapped story to the presenter, which opens the detail screen in a
                // child activity.
                presenter.openDetails(obj);
            }
        });
        recyclerView.setAdapter(adapter);

    }
}
