/*
 * Hosts the list of sections for the selected home menu, with a toolbar search. onCreateView
 * inflates the layout, binds the SuperRecyclerView, builds the SectionsAdapter, then creates
 * SectionsPresenter and asks it to load; the sections come back through showSections. Taps and
 * search text go to the presenter. The root view's background is loaded with Glide from the
 * navigator's fallback image, and the toolbar title comes from the selected home item.
 */
package com.evdenia.home.sections;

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
import com.bumptech.glide.request.transition.Transition;
import com.google.android.navigation.SectionItem;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.List;

public class SectionsFragment extends BaseToolbarFragment implements SectionsView {
    private final String tag = getClass().getSimpleName();
    private SectionsPresenter presenter;
    BaseActivity activity;
    View rootView;
    SearchView searchView;

    SectionsAdapter adapter;

    @BindView(R.id.RecyclerView_sections)
    SuperRecyclerView recyclerView;


    /**
     * Returns a plain Fragment; the arguments set here come back when the system recreates it.
     */
    public static Fragment newInstance(Bundle arguments) {
        SectionsFragment f = new SectionsFragment();
        f.setArguments(arguments);
        return f;
    }

    private void setUpRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionsAdapter(activity);
        adapter.setOnItemClickListener(new SectionsAdapter.OnSectionClickListener() {
            @Override
            public void onSectionClick(View view, SectionItem item) {
                // presenter is read at tap time, so creating it after this setup in onCreateView
                // still works.
                presenter.onSectionClicked(view, item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        // Needed for the options-menu callbacks below to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_menu_with_search_fav, menu);
        MenuItem searchMenu = menu.findItem(R.id.action_search);

        // Visibility follows the SEARCH_BAR feature of the selected home item; the listener
        // is attached either way.
        searchMenu.setVisible( AppContainer.getInstance().getNavigator().homeItemContains( AppContainer.getInstance().getNavigator().getHomeItem(activity),"SEARCH_BAR"));
        // The cast requires the action_search item to declare an androidx SearchView action view.
        searchView = (SearchView) searchMenu.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Searches on every text change, including an empty query when the field is
                // cleared.
                presenter.onSearch(query) ;
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Drops focus after submit; returning true marks the query as handled, so
                // SearchView does nothing more with it.
                searchView.clearFocus();
                presenter.onSearch(query) ;
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_sections, container, false);
        activity = (BaseActivity) getActivity();
        // Binds recyclerView before setUpRecyclerView reads it.
        ButterKnife.bind(this, rootView);
        setUpRecyclerView();

        presenter = new SectionsPresenter(activity, AppContainer.getInstance(), this);
        // The adapter already exists here, so a showSections call back from the presenter has a
        // list to fill.
        presenter.load(false);


        String path = AppContainer.getInstance().getMediaHelper().buildImageUrl( activity,AppContainer.getInstance().getNavigator().getFallbackBackground(activity));
        // Glide.with(this) ties the request to the fragment's lifecycle.
        Glide.with(this)
                .load(path)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // setBackground needs API 16; below that, the background image is not
                        // applied.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rootView.setBackground(resource);
                        }

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (R.id.action_myfavorites == item.getItemId()) {
            // Favourites only shows a toast and consumes the event; other ids go to the base
            // class.
            Toast.makeText(activity,"show my favourites page",Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showSections(List<SectionItem> items) {
        adapter.setItems(items);
        // Stops the pull-to-refresh spinner once the new items are in.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public String getTitle() {
        // Of type 1 or not, the selected home item gives the title.
        if( AppContainer.getInstance().getNavigator().getHomeItem(activity).getType()==1){
            return  AppContainer.getInstance().getNavigator().getHomeItem(activity).getTitle();
        }
        return  AppContainer.getInstance().getNavigator().getHomeItem(activity).getTitle();

    }

}
