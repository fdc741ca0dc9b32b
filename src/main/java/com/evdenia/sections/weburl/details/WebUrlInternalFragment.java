/*
 * Fragment that loads a web item's URL in a WebView inside the host activity's toolbar screen,
 * after first checking that the device is online. onCreateView binds the view, reads the item from
 * the arguments, builds the presenter and sets up the WebView. It then loads the content, or asks
 * the presenter to fetch when no item was passed. One progress dialog is shared by setupWebView,
 * the client callbacks and loadContent. It is closed when a page finishes or fails, when the
 * device is offline, when the URL is missing, or when the view is destroyed. Menu actions share
 * the app, toggle the like state through the presenter, or reload the current item directly.
 */
package com.evdenia.sections.weburl.details;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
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

public class WebUrlInternalFragment extends BaseToolbarFragment implements WebUrlView {
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Set in onCreateView and used for dialogs, toasts, the action bar title and config lookups.
     */
    BaseActivity host;
    /**
     * Set in onCreateOptionsMenu; setLiked dereferences it, so the menu must exist before setLiked
     * is called.
     */
    MenuItem likeMenuItem;

    private final String tag = getClass().getSimpleName();
    String url = null;
    WebUrlItem webUrl = null;
    private WebUrlDetailPresenter actions;

    ProgressDialog progressDialog;

    /**
     * The arguments must be non-null, because onCreateView reads the item from them without a
     * check.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new WebUrlInternalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the dialog and installs the client before the first load so the callbacks can close
     * it, then loads the current item.
     */
    private void setupWebView() {
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");

        webview.getSettings().setDomStorageEnabled(true);
        // The network decides whether a cached copy is still fresh, so a refresh shows new content.
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        progressDialog = ProgressDialog.show(host, "", "Loading...");
        webview.setWebViewClient(new WebViewClient() {
            // load-finish
            public void onPageFinished(WebView view, String url) {
                Log.i(tag, "Finished loading URL: " + url);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(tag, "Error: " + description);

                Toast.makeText(host, "Something went wrong, Please refresh!", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Returning true after loading the link in this same view keeps every link click
            // inside the WebView; the dialog is shown again until the page finishes or fails.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // refresh on link click
                Log.i(tag, "Processing webview url click...");
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }

                view.loadUrl(url);
                return true;
            }
        });

        loadContent();
    }

    /**
     * Checks connectivity first, then the URL, then sets the title, so an offline device gets only
     * a toast.
     */
    private void loadContent() {
        if (!AppContainer.getInstance().getToolsApiManager().isOnline(host) ) {
            // Offline, nothing loads, so the progress dialog shown in setupWebView is closed.
            host.showToast(Gravity.CENTER_VERTICAL, host.getResources().getString(R.string.offline));
            dismissProgressDialog();
            return;
        }

        if (this.webUrl != null && this.webUrl.getUrl() != null) {
            if (this.webUrl.getUrl().startsWith("http")) {
                webview.loadUrl(this.webUrl.getUrl());
            } else {
                // Non-"http" URLs are treated as relative and expanded by the media helper's
                // buildImageUrl.
                webview.loadUrl(AppContainer.getInstance().getMediaHelper().buildImageUrl(host,this.webUrl.getUrl()));
            }

            // The item's own title wins; without one the app name from the config is shown.
            if (this.webUrl.getTitle() != null) {
                host.getSupportActionBar().setTitle(this.webUrl.getTitle());
            } else {
                host.getSupportActionBar().setTitle(AppContainer.getInstance().getNavigator().getAppConfig(host).getAppName());
            }
        } else {
            AppContainer.getInstance().getLogger().log(tag, "Invalid internal url");
            dismissProgressDialog();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already closed, so any path may call it
     * more than once.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's menu callbacks below are never invoked.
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

        // Without an item, refresh asks the presenter to fetch one instead of loading.
        if (this.webUrl != null) {
            loadContent();
        } else {
            refresh(false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A page still loading leaves the dialog up; it goes with the view.
        dismissProgressDialog();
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

        // Until an item is shown (none passed and none found yet) like waits.
        if (webUrl == null && R.id.menu_item_like == item.getItemId())
            return super.onOptionsItemSelected(item);
        // Share sends the app itself through the navigator, not the current item, so it works even
        // with no item.
        if (R.id.menu_item_share == item.getItemId()) {
            AppContainer.getInstance().getNavigator().shareApp(host,false);
        } else if (R.id.menu_item_like == item.getItemId()) {
            actions.toggleLike(webUrl);
        } else if (R.id.menu_item_refresh == item.getItemId()) {
            // Refresh reloads the current item directly, without the presenter; with no item it
            // only logs and closes the dialog.
            loadContent();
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
     * Replaces the item and reloads it through the same offline and URL checks.
     */
    @Override
    public void setWebUrl(WebUrlItem item) {
        this.webUrl = item;
        loadContent();
    }

    /**
     * Prefers the item's title and falls back to the app name from the config.
     */
    @Override
    public String getTitle() {
        if (this.webUrl != null && this.webUrl.getTitle() != null) {
            return this.webUrl.getTitle();
        }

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
