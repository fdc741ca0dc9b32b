/*
 * Shows one HTML page in a WebView, with share, like and refresh actions in the toolbar menu. The
 * page comes from the fragment arguments or, when none was passed, from HtmlPageDetailPresenter,
 * which hands a page back through showHtmlPage. initWebView sets up the client and a progress
 * dialog, then loadContent pushes the held page's HTML into the WebView; loadContent runs again on
 * each showHtmlPage. Menu actions go to the presenter, which updates the like icon back through
 * setLikedState.
 */
package com.evdenia.sections.htmlpage.details;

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

import com.google.android.navigation.HtmlPage;
import com.google.android.navigation.LaunchCallback;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

public class HtmlPageDetailFragment extends BaseToolbarFragment implements HtmlPageDetailView {

    private final String TAG = getClass().getSimpleName();

    /**
     * Host activity, cast in onCreateView; the dialog, toasts, action bar and most AppContainer
     * lookups use it, so it is null until the view is created.
     */
    BaseActivity activity;

    /**
     * Page being shown; set from the arguments and replaced by showHtmlPage. Null means nothing is
     * loaded yet, which loadContent, the menu and onOptionsItemSelected all check.
     */
    HtmlPage htmlPage = null;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Set only in onCreateOptionsMenu; setLikedState writes to it, so that must run after the menu
     * exists.
     */
    MenuItem likeMenuItem;
    /**
     * Created already showing in initWebView and reused by the client: dismissed on finish or
     * error, shown again for each followed link, and dismissed when there is no HTML or the view
     * goes.
     */
    ProgressDialog progressDialog = null;
    /**
     * Built in onCreateView with the argument page; it keeps that page even after showHtmlPage
     * replaces the fragment's own field.
     */
    private HtmlPageDetailPresenter presenter;

    /**
     * args must be non-null, since onCreateView calls getParcelable on them; the page under
     * BUNDLE_KEY_HTMLPAGE_SELECTED may be absent.
     */
    public static Fragment newInstance(Bundle args) {
        HtmlPageDetailFragment fragment = new HtmlPageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {

        // Asks the app updater for an interstitial ad each time this page is left, using the
        // activity captured in onCreateView, before super.onDetach runs.
        AppContainer.getInstance().getAppUpdater().showInterstitialAd(activity, null);

        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // A page still loading leaves the dialog up; it goes with the view.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroyView();
    }

    private void initWebView() {
        // Pages may run scripts; the setting is applied before content is loaded at the end of
        // this method.
        webview.getSettings().setJavaScriptEnabled(true);

        // The dialog appears before any content is requested, so each outcome below has to dismiss
        // it.
        progressDialog = ProgressDialog.show(activity, "", "Loading...");
        webview.setWebViewClient(new WebViewClient() {

            // Fires for the inline HTML and for each followed link, hiding the dialog in both
            // cases.
            public void onPageFinished(WebView view, String url) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Uses the four-argument error callback; the user is asked to refresh and the
                // dialog is dropped so it doesn't stay over the error.
                Toast.makeText(activity, "Something went wrong, Please refresh!", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The same dialog object is reused for link navigation; after the first load it
                // was dismissed, not discarded.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // Loading here and returning true keeps links inside this WebView instead of
                // handing them to another app.
                view.loadUrl(url);
                return true;
            }

        });
        // Scrollbars are drawn over the content at its edge instead of taking layout space.
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // If htmlPage is still null here, loadContent takes its failure branch and clears the
        // dialog.
        loadContent();
    }

    /**
     * Loads only when the held page's HTML is non-null and has length above 0; a page whose source
     * has length 0 goes to the else branch, is logged, and the dialog is closed so it doesn't spin
     * on.
     */
    private void loadContent() {
        if (htmlPage != null && htmlPage.getHtmlSource() != null && htmlPage.getHtmlSource().length() > 0) {

            // A page without a title falls back to the current section's title in the action bar.
            if (htmlPage.getTitle() != null)
                activity.getSupportActionBar().setTitle(htmlPage.getTitle());
            else
                activity.getSupportActionBar().setTitle(
                        AppContainer.getInstance().getNavigator().getSection(activity).getTitle());

            // With a null base URL the HTML is loaded as inline data, with no page address to
            // resolve relative links against; the bytes are read as UTF-8.
            webview.loadDataWithBaseURL(null, htmlPage.getHtmlSource(), "text/html", "UTF-8", null);
        } else {
            AppContainer.getInstance().getLogger().log(TAG, "Html Source Loading Failed.");
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.optionmenu_htmltemplatepage_detail_fragment, menu);
        // Kept for setLikedState, which the presenter calls after toggling.
        likeMenuItem = menu.findItem(R.id.menu_item_like);

        //hide based on configuration
        boolean isLikeButtonShow = AppContainer.getInstance().getNavigator().isSectionLiked(activity);
        if (!isLikeButtonShow) {
            likeMenuItem.setVisible(false);
        }
        // The icon follows the page held when the menu is built; with no page yet it starts as not
        // liked.
        if (htmlPage != null && htmlPage.isFavourite()) {
            setLikedState(true);
        } else {
            setLikedState(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is a field inherited from BaseToolbarFragment, not declared here.
        rootView = inflater.inflate(R.layout.fragment_htmlpage_detail, container, false);

        // Captured before the presenter and initWebView, both of which use it.
        activity = (BaseActivity) getActivity();

        // Must come before initWebView, which uses the bound webview.
        ButterKnife.bind(this, rootView);

        //Obtain arguments
        Bundle arguments = getArguments();
        // May be null, which sends onCreateView into the fetch branch below.
        htmlPage = arguments.getParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED");

        //setup presenter
        presenter = new HtmlPageDetailPresenter(activity, this, htmlPage);

        // Without a page passed in, fetch first and let the presenter call showHtmlPage. Note that
        // the same WebView setup follows.
        if (htmlPage == null) {
            loadPage(false);
            initWebView();
        } else {
            initWebView();
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Until a page is shown (a section opened directly loads it later) share and like wait.
        if (htmlPage == null && R.id.menu_item_refresh != item.getItemId())
            return super.onOptionsItemSelected(item);
        // Share and like act on the fragment's current page, which the guard above has made
        // non-null.
        if (R.id.menu_item_share == item.getItemId()) {
            presenter.share(htmlPage);
        } else if (R.id.menu_item_like == item.getItemId()) {
            // toggleFavourite changes this same object, so htmlPage.isFavourite stays in step with
            // the icon.
            presenter.toggleFavourite(htmlPage);
        } else if (R.id.menu_item_refresh == item.getItemId()) {
            // Refresh asks the server only when load() finds no page; a held page is shown again.
            loadPage(false);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setLikedState(boolean isLiked) {
        // likeMenuItem is null until onCreateOptionsMenu has run, so callers rely on the menu
        // existing.
        if (isLiked) {
            likeMenuItem.setIcon(R.drawable.ic_action_favorite_liked);
        } else {
            likeMenuItem.setIcon(R.drawable.ic_action_favorite);
        }
    }

    @Override
    public void showHtmlPage(HtmlPage page) {
        // Called by presenter.load with the held page or the section's single page; the WebView
        // set up by initWebView is reused and only its content changes.
        this.htmlPage = page;
        loadContent();
    }

    @Override
    public String getTitle() {
        // Always the section title, whatever page is shown.
        return AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
    }

    /**
     * forceRefresh is passed straight to the presenter's fetch; load() runs after fetch completes
     * whatever the result.
     */
    public void loadPage(boolean forceRefresh) {

        // onStart does nothing, so no indicator appears during the fetch; the progress dialog only
        // covers WebView loading.
        presenter.fetch(forceRefresh, new LaunchCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(boolean result, String... params) {
                // load shows the held page or the section's single page through showHtmlPage, and
                // shows nothing when the section has none or several.
                presenter.load();
            }
        });
    }

}
