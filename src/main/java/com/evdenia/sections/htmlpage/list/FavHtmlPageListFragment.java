/*
 * Shows a list of HTML pages from an HtmlPageListLoader built with its flag set to true, and opens
 * a page's details when a row is tapped. onCreateView binds views, sets up the recycler and
 * adapter, starts loadPage and loads a fallback background with Glide. loadPage runs the
 * swipe-refresh spinner around the loader's fetch and then calls load; pages arrive in showPages,
 * which fills the adapter and writes a message for an empty list.
 */
package com.evdenia.sections.htmlpage.list;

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
import com.google.android.navigation.HtmlPage;
import com.google.android.navigation.LaunchCallback;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.List;

public class FavHtmlPageListFragment extends BaseToolbarFragment implements
        HtmlPageListView {

    private final String TAG = getClass().getSimpleName();

    /**
     * Created in onCreateView before setupRecyclerView, whose click listener calls it.
     */
    private HtmlPageListLoader presenter = null;
    private HtmlPageListCursorAdapter adapter = null;

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    @BindView(R.id.emptyListMsgTextView)
    TextView emptyListMsgTextView;

    BaseActivity activity;
    /**
     * Private and never assigned, so getTitle always returns null.
     */
    private String currentQuery = null;



    public static Fragment newInstance(Bundle args) {
        FavHtmlPageListFragment fragment = new FavHtmlPageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs activity and presenter set first.
     */
    private void setupRecyclerView() {

        //LayoutManager (required)
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);

        //Adapter (required)
        adapter = new HtmlPageListCursorAdapter(activity);
        adapter.setItemClickListener(new HtmlPageListCursorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, HtmlPage data) {

                // Blocks further taps on the row for 5 seconds.
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(
                        view,
                        5);

                // Navigation to the details is left to the loader, given the tapped page.
                presenter.showDetails(data);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Final so the Glide callback below can set the background on it after this method has
        // returned.
        final View rootView = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        activity = (BaseActivity) getActivity();

        ButterKnife.bind(this, rootView);

        //Obtain arguments
        Bundle arguments = getArguments();


        //setup presenter
        presenter = new HtmlPageListLoader(activity, this, true);

        //setup and bind recyclerview
        setupRecyclerView();

        // The recycler and adapter must already exist, since showPages writes to the adapter.
        loadPage(false);

        // Uses the navigator's fallback background name, turned into a URL by the media helper.
        String backgroundUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,
                AppContainer.getInstance().getNavigator().getFallbackBackground(activity));
        // Glide.with(activity) ties the request to the activity's lifecycle rather than this
        // fragment's, so it can complete after this view is gone.
        Glide.with(activity).load(backgroundUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // setBackground exists from API 16 on; older devices keep the layout's own
                // background.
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
    public String getTitle() {
        return currentQuery;
    }

    @Override
    public void showPages(List<HtmlPage> pages) {

        // A null list keeps the current items; only the spinner is stopped.
        if (pages != null) {
            adapter.setItems(pages);

            // An empty list still replaces the adapter items, then fills the message view with the
            // not-found text.
            if(pages.size()==0){
                //empty list
                //show message
                if(emptyListMsgTextView!=null){
                    emptyListMsgTextView.setText(getString(R.string.fav_htmltemplatepages_list_content_not_found));
                }
            }
        }

        //ending ui
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    public void loadPage(boolean forceRefresh) {

        // onStart shows the spinner; onComplete hides it and asks the loader to load, ignoring the
        // fetch result.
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
