/*
 * Fragment that renders a web item's HTML body, rather than loading its URL, in a WebView inside
 * the host activity's toolbar screen. onCreateView binds the view, reads the item from the
 * arguments, builds the presenter and sets up the WebView. It then renders the HTML, or asks the
 * presenter to fetch when no item was passed. One progress dialog is shared by the client
 * callbacks and loadHtmlSource, and it is closed when a page finishes or fails, when there is no
 * HTML, or when the view is destroyed. The options menu routes share, like and refresh through the
 * presenter.
 */
package com.evdenia.sections.weburl.details;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.WebUrlItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

public class WebUrlHtmlSourceFragment extends BaseToolbarFragment implements WebUrlView {
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Set in onCreateView and used for the dialog, toasts, action bar title and app config
     * lookups.
     */
    BaseActivity host;
    /**
     * Set in onCreateOptionsMenu; setLiked dereferences it, so the menu must exist before setLiked
     * is called.
     */
    MenuItem likeMenuItem;

    private final String tag = getClass().getSimpleName();
    private WebUrlDetailPresenter actions;

    WebUrlItem webUrl = null;


    ProgressDialog progressDialog = null;

    /**
     * The arguments must be non-null, because onCreateView reads the item from them without a
     * check.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new WebUrlHtmlSourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the dialog and installs the client before the first render so the client's callbacks
     * can close it, then renders the current item.
     */
    private void setupWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Uses the host activity, so host must be set before this runs.
        progressDialog = ProgressDialog.show(host, "", "Loading...");

        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(host, "Something went wrong, Please refresh!", Toast.LENGTH_SHORT).show();

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Returning true after loading the link in this same view keeps link clicks inside the
            // WebView; the dialog is shown again until the new page finishes.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // refresh on link click
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }

                view.loadUrl(url);
                return true;
            }
        });

        loadHtmlSource();
    }

    private void loadHtmlSource() {
        // A null or empty HTML body is logged and nothing is loaded, so the progress dialog is
        // closed.
        if (this.webUrl != null && this.webUrl.getHtml() != null && this.webUrl.getHtml().length() > 0) {
            // The item's own title wins; without one the app name from the app config is shown.
            if (this.webUrl.getTitle() != null) {
                host.getSupportActionBar().setTitle(this.webUrl.getTitle());
            } else {
                host.getSupportActionBar().setTitle(AppContainer.getInstance().getNavigator().getAppConfig(host).getAppName());
            }

            // Loaded with a null base URL, so '#' and '%' in the HTML stay as written.
            webview.loadDataWithBaseURL(null, this.webUrl.getHtml(), "text/html", "UTF-8", null);
        } else {
            AppContainer.getInstance().getLogger().log(tag, "Html Source Loading Failed.");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_weburl_detail_fragment, menu);

        likeMenuItem = menu.findItem(R.id.menu_item_like);

        // The like item is hidden whenever isSectionLiked returns false for the host.
        if (!AppContainer.getInstance().getNavigator().isSectionLiked(host)) {
            likeMenuItem.setVisible(false);
        }

        // With no item yet, the icon starts in its unliked form.
        setLiked(webUrl != null && webUrl.isLiked());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_htmlpage_detail, container, false);
        // The activity must be a BaseActivity; any other host makes this cast throw.
        host = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        // A null item is allowed here and leads to the fetch below.
        this.webUrl = getArguments().getParcelable("BUNDLE_KEY_WEBURL");
        actions = new WebUrlDetailPresenter(host, this, this.webUrl);

        setupWebView();

        // Without an item, refresh asks the presenter to fetch one instead of rendering.
        if (this.webUrl != null) {
            loadHtmlSource();
        } else {
            refresh(false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A page still loading leaves the dialog up; it goes with the view.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Each time the fragment detaches, the app updater is asked to show an interstitial ad
        // over the host.
        AppContainer.getInstance().getAppUpdater().showInterstitialAd(host,null);
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Until an item is shown (none passed and none found yet) share and like wait.
        if (webUrl == null && R.id.menu_item_refresh != item.getItemId())
            return super.onOptionsItemSelected(item);
        // When no item is present, only refresh reaches this chain.
        if (R.id.menu_item_share == item.getItemId()) {
            // Share goes through the presenter with the current item.
            actions.share(webUrl);
        } else if (R.id.menu_item_like == item.getItemId()) {
            actions.toggleLike(webUrl);
        } else if (R.id.menu_item_refresh == item.getItemId()) {
            // Refresh goes through the presenter's fetch, not a local reload.
            refresh(false);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the like icon between its liked and unliked drawables.
     */
    @Override
    public void setLiked(boolean isLiked) {
        likeMenuItem.setIcon(isLiked ? R.drawable.ic_action_favorite_liked : R.drawable.ic_action_favorite);
    }

    /**
     * Replaces the item and renders its HTML, updating the title too.
     */
    @Override
    public void setWebUrl(WebUrlItem item) {
        this.webUrl = item;
        loadHtmlSource();
    }

    @Override
    public String getTitle() {
        // Always the app name, whatever item is shown.
        return AppContainer.getInstance().getNavigator().getAppConfig(host).getAppName();
    }

    /**
     * Both callback handlers are empty, so nothing here runs when a fetch starts or completes.
     */
    public void refresh(boolean forceRefresh) {
        actions.fetch(forceRefresh, new LaunchCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(boolean success, String... varArgs) {

            }
        });
    }

}
