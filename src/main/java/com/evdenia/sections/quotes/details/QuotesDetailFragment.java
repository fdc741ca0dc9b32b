/*
 * Shows one quote as HTML-rendered text on a gradient background, with menu actions to share it as
 * text or as an image, copy it and toggle its like. onCreateView takes the quote from the
 * arguments bundle; when there is none, it calls loadQuote. loadQuote runs the controller's fetch
 * and, on completion, QuoteActionHandler.load, which calls back setQuote and then bindQuote. The
 * like icon lives in the options menu, which may be created before or after the quote is bound.
 * For that reason updateLikeStatus skips when the menu item is still null, and onCreateOptionsMenu
 * applies the like state itself.
 */
package com.evdenia.sections.quotes.details;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.graphics.drawable.GradientDrawable;
import com.google.android.navigation.Quote;
import android.graphics.drawable.GradientDrawable.Orientation;
import com.google.android.navigation.ShareContent;
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.Callback;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;
import com.evdenia.utils.UiUtils;

import java.io.File;

public class QuotesDetailFragment extends BaseToolbarFragment implements QuoteView {

    @BindView(R.id.TextView_quote)
    TextView TextView_quote;
    /**
     * Stays null until onCreateOptionsMenu runs, and updateLikeStatus checks for that.
     */
    MenuItem likeMenuItem;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;


    private final String tag = getClass().getSimpleName();
    /**
     * Filled from the arguments or later by setQuote; every menu action does nothing while it is
     * null.
     */
    Quote quote = null;
    BaseActivity activity;
    /**
     * Created in onCreateView with the quote from the arguments, which may be null; load then
     * falls back to the section lookup.
     */
    private QuoteActionHandler quoteController;


    /**
     * onCreateView calls getArguments() without a null check, so this fragment needs an arguments
     * bundle, though the quote inside it may be absent.
     */
    public static QuotesDetailFragment newInstance(Bundle args) {
        QuotesDetailFragment fragment = new QuotesDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupSwipeRefresh() {
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true makes the reload ask the server even when a quote is stored.
                loadQuote(true);
            }
        });
    }


    /**
     * Does nothing for a null quote; the text passes through UiUtils.fromHtml, so markup in the
     * stored text is rendered rather than shown.
     */
    private void bindQuote() {
        if (quote != null) {
            TextView_quote.setBackground(new GradientDrawable(Orientation.BL_TR, UiUtils.getGradientColors(activity)));
            TextView_quote.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(activity));
            TextView_quote.setText(UiUtils.fromHtml(quote.getText()));
            // The like count argument is ignored by updateLikeStatus, so 0 is passed here and in
            // the menu code.
            updateLikeStatus(quote.isLiked(), 0);
        }
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for an options menu, which leads to onCreateOptionsMenu being called.
        setHasOptionsMenu(true);
     }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_quote_detail_fragment, menu);
        // Only after this assignment can updateLikeStatus change the icon, which is why the like
        // state is applied again below.
        likeMenuItem = menu.findItem(R.id.action_like);

        // The like action is hidden whenever the navigator's isSectionLiked returns false for this
        // activity.
        if (!AppContainer.getInstance().getNavigator().isSectionLiked(activity)) {
            likeMenuItem.setVisible(false);
        }

        // Covers the case where bindQuote ran in onCreateView before the menu existed and its icon
        // update was skipped.
        if(quote!=null){
            updateLikeStatus(quote.isLiked(),0);
        }

        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quotes_details, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, view);
        setupSwipeRefresh();

        // A quote without an id is still bound here, but QuoteActionHandler.load would ignore it
        // and look the quote up by section instead.
        quote = getArguments().getParcelable("BUNDLE_KEY_QUOTE");
        quoteController = new QuoteActionHandler(activity, this, quote);

        if (quote != null) {
            bindQuote();
        } else {
            // Passing false lets a stored quote be shown without asking the server.
            loadQuote(false);
        }

        return view;
    }



    @Override
    public void onDetach() {
        // Asks the app updater to show an interstitial ad each time the fragment detaches, before
        // the superclass detach.
        AppContainer.getInstance().getAppUpdater().showInterstitialAd(activity, null);
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The text share, copy and like actions all act on the current quote field and log its id
        // first, except like.
        if (item.getItemId() == R.id.action_share_as_text) {
            if(quote!=null) {
                AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Quotes->share as text", "Id=" + quote.getId());
                quoteController.shareAsText(quote);
            }
        } else if (item.getItemId() == R.id.action_share_as_image) {
            if(quote!=null) {
                // Posting to the text view queues the capture behind the view's pending UI work,
                // so the screenshot is taken of the laid-out text.
                TextView_quote.post(new Runnable() {
                    @Override
                    public void run() {
                        AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Quotes->share as image", "Id=" + quote.getId());
                        AppContainer.getInstance().getMediaHelper().captureScreenshot(activity, TextView_quote, new Callback<File>() {
                            @Override
                            public void onError(Throwable e) {
                                activity.dismissSnackbar();
                                activity.showToast(Gravity.CENTER_VERTICAL, "Something went wrong, Please share as text.");
                            }

                            @Override
                            public void onSuccess(File value) {
                                Uri uri = AppContainer.getInstance().getMediaHelper().getFileUri(activity,value);
                                // If no file URI can be made, nothing is shared, but the progress
                                // snackbar is still dismissed.
                                if (uri != null) {
                                    ShareContent shareContent = new ShareContent("Share Quote As Image", "Quote", null, uri.toString(), "image/*", null, null);
                                    AppContainer.getInstance().getMediaHelper().shareContent(activity, shareContent);
                                }
                                activity.dismissSnackbar();
                            }

                            @Override
                            public void onLoading() {
                                activity.showProgressSnackbar(Gravity.CENTER_VERTICAL, "Creating Quotes Image Card...");
                            }
                        });
                    }
                });
            }
        } else if (item.getItemId() == R.id.action_copy) {
            if(quote!=null){
                AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Quotes->copy", "Id=" + quote.getId());
                // Copies the string from getText as stored, the same one bindQuote passes through
                // fromHtml.
                UiUtils.copyText(activity, quote.getText());
            }
        } else if (item.getItemId() == R.id.action_like) {
            if(quote!=null){
                // toggleLike updates the icon through updateLikeStatus once the handler has saved
                // the flipped flag.
                quoteController.toggleLike(quote, 0);
            }
        }
        // Every branch falls through to the superclass, and its result is returned even for items
        // handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setQuote(Quote quote) {
        this.quote = quote;
        bindQuote();
    }

    @Override
    public void updateLikeStatus(boolean like, int likes) {
        if (likeMenuItem == null) return;
        likeMenuItem.setIcon(like ? R.drawable.ic_action_favorite_liked :R.drawable.ic_action_favorite);
    }

    /**
     * onStart turns on the refresh spinner; onComplete turns it off and calls load whether or not
     * the fetch succeeded, so a stored quote can still be shown after a failed fetch.
     */
    public void loadQuote(final boolean forceRefresh) {
        quoteController.fetch(forceRefresh, new LaunchCallback() {
            @Override
            public void onComplete(boolean success, String... args) {
                swipeContainer.setRefreshing(false);
                quoteController.load();
            }

            @Override
            public void onStart() {
                swipeContainer.setRefreshing(true);
            }
        });
    }

}
