/*
 * Hosts the vertical list of home menus, with a search action in the toolbar. onCreateView
 * inflates the layout, binds the SuperRecyclerView, creates the MenuListPresenter, builds the
 * ListMenuAdapter and asks the presenter to load; the menus come back through showMenus. Row taps
 * and search text both go to the presenter, and closing the search view reloads the list. The root
 * view's background is loaded with Glide from the navigator's fallback image.
 */
package com.evdenia.home.landing.verticalmenu;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.navigation.HomeItem;
import com.google.android.navigation.MenuListPresenter;
import com.google.android.navigation.MenuListView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.List;

public class MenuListFragment extends BaseToolbarFragment implements MenuListView {

    private final String tag = getClass().getSimpleName();
    View rootView;
    ListMenuAdapter adapter;
    BaseActivity activity;
    SearchView searchView;

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    private MenuListPresenter presenter;

    /**
     * Arguments are passed through setArguments so the fragment gets them back when the system
     * recreates it.
     */
    public static MenuListFragment newInstance(Bundle arguments){
        MenuListFragment  fragment =new MenuListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Needs activity and the bound recyclerView, so it is called from onCreateView after the
     * ButterKnife bind.
     */
    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ListMenuAdapter(activity, AppContainer.getInstance());
        adapter.setOnItemClickListener(new ListMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HomeItem item) {
                // presenter is read at tap time; onCreateView has already assigned it before this
                // setup runs.
                presenter.onMenuClicked(view, item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_menu_with_search_fav, menu);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        // The selected home item decides whether search is offered; it is read through activity,
        // which onCreateView assigns.
        HomeItem homeMenu =  AppContainer.getInstance().getNavigator().getHomeItem(activity);

        if( AppContainer.getInstance().getNavigator().homeItemContains(homeMenu,"SEARCH_BAR")){
            searchMenu.setVisible(true);
            // The cast needs the action_search item to declare an androidx SearchView as its
            // action view, or it throws ClassCastException.
            searchView = (SearchView) searchMenu.getActionView();
            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    presenter.load(false);
                    // Returning false lets SearchView carry out its default close behaviour after
                    // the list is reloaded.
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // Filters on every keystroke, so clearing the text also calls onSearch with an
                    // empty query.
                    presenter.onSearch(query);

                    return true;
                }
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Drops focus from the field after submit; returning true marks the query as
                    // handled here.
                    searchView.clearFocus();
                    presenter.onSearch(query);
                    return true;
                }
            });
        }else{
            searchMenu.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu_list, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        presenter = new MenuListPresenter(activity, AppContainer.getInstance(), this);
        setUpRecyclerView();
        // Called after setUpRecyclerView, so adapter is non-null if the presenter calls showMenus
        // back.
        presenter.load(false);

        String path = AppContainer.getInstance().getMediaHelper().buildImageUrl( activity,AppContainer.getInstance().getNavigator().getFallbackBackground(activity));
        // Glide.with(this) ties the background request to the fragment's lifecycle.
        Glide.with(this)
                .load(path)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // setBackground exists only from API 16; on older devices the root keeps
                        // its layout background.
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
    public String getTitle() {
        // Fixed toolbar title, independent of the selected home item.
        return "Angel Wallpapers: HD Images, Free Pics download";
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (R.id.action_myfavorites == item.getItemId()) {
            // The favourites action only shows a toast and consumes the event; other ids go to the
            // base class.
            Toast.makeText(activity,"show my favourites page",Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showMenus(List<HomeItem> menuItems) {
        adapter.setItems(menuItems);
        // Also stops the swipe-to-refresh spinner once the new list is in place.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Runs after onCreateOptionsMenu each time the menu is prepared; the search action stays
        // shown only for a menu with the SEARCH_BAR feature.
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        searchMenu.setVisible(AppContainer.getInstance().getNavigator().homeItemContains(AppContainer.getInstance().getNavigator().getHomeItem(activity),"SEARCH_BAR"));
        super.onPrepareOptionsMenu(menu);
    }
}
