/*
 * Full-screen activity that shows one web item's URL in a WebView; each subclass supplies the
 * layout through setLayout. onCreate reads the item from the intent, builds the presenter,
 * configures the WebView and its client, then loads the page, or asks the presenter to fetch when
 * no item came in. One progress dialog is shared by setupWebView, the client callbacks and
 * loadPage. Each of them closes it when a load finishes, fails or cannot start, and onDestroy
 * closes it as well.
 */
package com.evdenia.sections.weburl.details;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.WebUrlItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseToolbarActivity;

// this class can be appeared portrait and landscape depending on Activity class that is implementing it
public abstract class BaseFullScreenBrowserActivity extends BaseToolbarActivity implements WebUrlView{

    @BindView(R.id.webview)
    WebView webview;
    ProgressDialog progressDialog;
    private final String tag = getClass().getSimpleName();
    String url = null;
    WebUrlItem webUrl = null;
    private WebUrlDetailPresenter actions;

    /**
     * Runs in onCreate before ButterKnife.bind, so it must set a content view that holds
     * R.id.webview, or the required binding fails.
     */
    public abstract void setLayout();

    /**
     * Shows the dialog and installs the client before the first load so the client's callbacks can
     * close it; needs webview to be bound already.
     */
    private void setupWebView() {
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");

        webview.getSettings().setDomStorageEnabled(true);
        // A cached copy is used whenever one exists, even an expired one, and the network is used
        // only when there is none.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        progressDialog = ProgressDialog.show(this, "", "Loading...");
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

                Toast.makeText(BaseFullScreenBrowserActivity.this, "Something went wrong, Please refresh!", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Returning true after loading the link in this same view keeps every link click
            // inside the WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // refresh on link click
                Log.i(tag, "Processing webview url click...");
                // The dialog closed by the previous onPageFinished is shown again until the new
                // page finishes or fails.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }

                view.loadUrl(url);
                return true;
            }
        });

        loadPage();
    }

    private void loadPage() {

        // Offline, the page is not requested and the progress dialog is closed.
        if (!AppContainer.getInstance().getToolsApiManager().isOnline(this) ) {
            showToast(Gravity.CENTER_VERTICAL, getResources().getString(R.string.offline));
            dismissProgressDialog();
            return;
        }

        // Both the item and its URL must be non-null; otherwise the failure is logged, the dialog
        // is closed and the WebView stays empty.
        if (this.webUrl != null && this.webUrl.getUrl() != null) {
            if (this.webUrl.getUrl().startsWith("http")) {
                webview.loadUrl(this.webUrl.getUrl());
            } else {
                // URLs not starting with "http" are treated as relative and expanded by the media
                // helper's buildImageUrl.
                webview.loadUrl(AppContainer.getInstance().getMediaHelper().buildImageUrl(this,this.webUrl.getUrl()));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, which is why this
        // precedes setLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setLayout();
        setupToolbar(null);
        ButterKnife.bind(this);

        // May be null when the intent carries no such extra; the presenter below is then built
        // with a null item.
        this.webUrl = getIntent().getParcelableExtra("BUNDLE_KEY_WEBURL");
        actions = new WebUrlDetailPresenter(this, this, this.webUrl);

        setupWebView();

        // Without an item, refresh asks the presenter to fetch one instead of loading a page.
        if (this.webUrl != null) {
            loadPage();
        } else {
            refresh(false);
        }
    }

    @Override
    protected void onDestroy() {
        // A page still loading leaves the dialog up; it goes with the screen.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Both callback handlers are empty, so nothing in this class runs when a fetch starts or
     * completes.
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

    /**
     * This screen has no like control, so the like state is ignored.
     */
    @Override
    public void setLiked(boolean isLiked) {

    }

    /**
     * Replaces the shown item and reloads, going through the same offline and URL checks as the
     * first load.
     */
    @Override
    public void setWebUrl(WebUrlItem item) {
        this.webUrl = item;
        loadPage();
    }

    @Override
    public String getScreenName() {
        return "Browser";
    }

    @Override
    public int getAdContainerId() {
        return -1;
    }
}
