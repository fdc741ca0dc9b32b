/*
 * Shows the liked web URL items in a swipe-refresh list whose rows open an item through the
 * presenter. onCreateView wires it in a fixed order: it binds views, creates a WebUrlListPresenter
 * in favourites mode, builds the adapter, then calls refresh, whose completion runs
 * presenter.load(). The presenter hands the list back through showWebUrls. A fallback background
 * image is loaded with Glide and set on the root view once ready.
 */
package com.evdenia.sections.weburl.list;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.WebUrlItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.List;

public class FavWebUrlListFragment extends BaseToolbarFragment implements WebUrlListView {


    private final String tag = getClass().getSimpleName();
    private WebUrlListPresenter presenter = null;

    @BindView(R.id.RecyclerView_quotes)
    com.malinskiy.superrecyclerview.SuperRecyclerView recyclerView;
    @BindView(R.id.emptyListMsgTextView)
    TextView emptyListMsgTextView;

    BaseActivity activity;
    private WebUrlListCursorAdapter adapter = null;

    private String query = null;


    public static Fragment newInstance(final Bundle args) {
        Fragment f = new FavWebUrlListFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Must run after activity and presenter are set and before refresh, since the load that
     * refresh starts can reach showWebUrls, which writes to adapter.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WebUrlListCursorAdapter(activity, AppContainer.getInstance());
        adapter.setItemClickListener(new WebUrlListCursorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, WebUrlItem webUrl) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(view,5);
                presenter.onItemSelected(webUrl);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_quotes_list, container, false);

        // activity is set first because the adapter, the presenter and the Glide request below all
        // take it.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, root);

        // true puts the presenter in favourites mode, so load() reads liked items rather than the
        // section's list.
        presenter = new WebUrlListPresenter(activity, this, true);
        setupRecyclerView();
        refresh(false);

        String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getFallbackBackground(activity));
        // With Glide.with(activity) the request follows the activity's lifecycle rather than this
        // fragment's.
        Glide.with(activity).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, final Transition<? super Drawable> transition) {
                // setBackground exists from API 16; on older versions the root keeps its layout
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    root.setBackground(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

        return root;
    }


    @Override
    public String getTitle() {
        return query;
    }

    public void refresh(boolean forceRefresh) {
        // The first callback stops the spinner and then runs presenter.load() to load data; the
        // second turns the spinner on.
        presenter.fetch(forceRefresh, new LaunchCallback() {
            @Override
            public void onComplete(boolean success, String... params) {
                // The success flag is not checked, so load() runs after both successful and failed
                // fetches.
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.load();
            }

            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        });
    }


    @Override
    public void showWebUrls(List<WebUrlItem> webUrlList) {
        // A null list leaves the adapter's items unchanged; only the spinner is stopped.
        if (webUrlList != null) {
            adapter.setItems(webUrlList);
            // The message is set only for an empty list, and loadFavorites itself passes only
            // non-empty lists.
            if (webUrlList.size() == 0) {
                if (emptyListMsgTextView != null) {
                    emptyListMsgTextView.setText(getString(R.string.fav_weburl_list_content_not_found));
                }
            }
        }
        // Runs for null as well, so the spinner stops even when no list arrived.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }


}
