/*
 * Shows the favourite sections in a list and opens the matching liked-content screen when a row is
 * tapped. onCreateView binds the views, creates a FavouritesNavigator that points back at this
 * fragment, sets up the adapter and loads a background image. On each onResume the fragment asks
 * the navigator to load favourites, and the navigator calls back into showFavourites with the
 * list. The navigator and adapter are created in onCreateView, so onResume and showFavourites rely
 * on it having run first.
 */
package com.evdenia.sections.favourites;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.navigation.SectionItem;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.ArrayList;
import java.util.List;

public class FavouritesFragment extends BaseToolbarFragment implements FavouritesView {
    private final String tag = getClass().getSimpleName();




    BaseActivity activity;
    FavouritesNavigator navigator;

    List<SectionItem> items = null;
    private boolean firstLoad = true;
    FavouritesAdapter adapter;

    @BindView(R.id.RecyclerView_favourites)
    SuperRecyclerView recyclerView;


    /**
     * Null extras are replaced by an empty Bundle, so a fragment made here always has non-null
     * arguments.
     */
    public static FavouritesFragment newInstance(Bundle extras) {
        FavouritesFragment fragment = new FavouritesFragment();

        Bundle args = extras;
        if (extras == null)
            args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs both activity and the bound recyclerView, so it must run after onCreateView has set
     * them.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FavouritesAdapter(activity);
        adapter.setOnItemClickListener(new FavouritesAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, SectionItem section) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(view, 5);
                navigator.openItem(section);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    // ------------------------------------ overridden callbacks ----------------------------------
    @Override
    public View onCreateView(LayoutInflater localinflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = localinflater.inflate(R.layout.fragment_favourites, container,
                false);
        // activity has to be set before the navigator and adapter are created, because both take
        // it.
        this.activity = (BaseActivity) getActivity();

        ButterKnife.bind(this, rootView);

        navigator = new FavouritesNavigator(activity, AppContainer.getInstance(), this);
        setupRecyclerView();

        // The navigator's background name is turned into a URL. The loaded drawable becomes the
        // root view's background only on API level 16 and up, and nothing happens when the load is
        // cleared.
        String imageUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getBackgroundName(activity));
        Glide
                .with(this)
                .load(imageUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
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
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the list is rebuilt each time the fragment
        // comes back to the foreground.
        navigator.loadFavourites();
    }

    @Override
    public void showFavourites(ArrayList<SectionItem> items) {
        // On empty input the adapter drops its earlier items, so the empty view shows with its
        // message.
        if(items == null || items.size() == 0){
            adapter.setItems(new ArrayList<SectionItem>());

            // The empty view belongs to SuperRecyclerView, and its message text view is found
            // inside it by id.
            TextView msg = recyclerView.getEmptyView()
                    .findViewById(R.id.emptyListMsgTextView);


            msg.setText("No favourite contents available.");
            return;
        }
        adapter.setItems(items);
    }

    @Override
    public String getTitle() {
        return "My Favourites";
    }
}
