/*
 * Shows one static data item as formatted HTML text, with favourite, copy and share buttons and a
 * reload menu action. The item and a favourite flag arrive in the argument bundle. If the item
 * already has a body it is rendered at once; otherwise the presenter fetches it and calls back
 * through showDetail. The presenter builds every text and handles favourites and sharing, while
 * the fragment wires the buttons and views. A background image is loaded behind the layout, and an
 * interstitial ad is requested when the fragment detaches.
 */
package com.evdenia.sections.staticdata.details;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.StaticDataItem;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;
import com.evdenia.utils.UiUtils;

public class StaticDataDetailFragment extends BaseToolbarFragment implements StaticDataDetailView{

    private final String TAG = getClass().getSimpleName();

    /**
     * Host activity, cast in onCreateView; it is the context for every helper and presenter call.
     */
    BaseActivity activity;

    /**
     * Current item; showDetail replaces it after a reload, and the button listeners read it when
     * clicked rather than capturing it.
     */
    StaticDataItem item = null;

    @BindView(R.id.TextView_quote)
    TextView TextView_quote;
    @BindView(R.id.addFavBtn)
    ImageButton addFavBtn;
    @BindView(R.id.copyBtn)
    ImageButton copyBtn;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;

    /**
     * Set only from the argument bundle; it decides whether the favourite button is kept, not
     * which icon it shows.
     */
    boolean isFavourite = false;

    private StaticDataDetailPresenter presenter;

    /**
     * The bundle must be non-null, since onCreateView reads both keys from it without a check.
     */
    public static StaticDataDetailFragment newInstance(Bundle args) {
        StaticDataDetailFragment frag = new StaticDataDetailFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and the reload action appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.optionmenu_staticdata_detail_fragment, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               final Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_staticdata_details, container, false);

        activity = (BaseActivity) getActivity();

        ButterKnife.bind(this, v);


        Bundle args = getArguments();

        isFavourite = args.getBoolean("BUNDLE_KEY_IS_FAV");

        // Needs isFavourite, so an item opened from the favourites keeps its button.
        setupButtons();

        // Read after setupButtons, which is fine because the listeners only read this field when
        // clicked.
        item = args.getParcelable("BUNDLE_KEY_SELECTED_ITEM");

        // The presenter keeps this fragment as its view, so loadDetail can call showDetail and
        // toggleFavourite can call setFavourite.
        presenter = new StaticDataDetailPresenter(activity, this, item);

        // An item with a body is rendered directly. A missing body or a missing item goes to
        // reloadDetail, which does nothing when the item is null.
        if(item != null && item.getBody() != null){
            showQuote();
        }else{
            reloadDetail();
        }

        // The background URL comes from the navigator's background name; the root view is captured
        // so the callback can set it.
        String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getBackgroundName(activity));
        Glide.with(this)
                .load(url)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // View.setBackground exists only from API 16, so older devices keep the
                        // layout's own background.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                            v.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });


        return v;
    }

    @Override
    public void onDetach() {
        // Each detach requests an interstitial ad through the app updater.
        AppContainer.getInstance().getAppUpdater().showInterstitialAd(activity, null);
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the reload action is handled here; every item is still passed on to the superclass.
        if(item.getItemId() == R.id.action_reload){
            reloadDetail();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupButtons(){

        // The favourite button stays only for items opened from the favourites or when the section
        // is liked. Otherwise it is hidden and gets no listener.
        if(isFavourite || AppContainer.getInstance().getNavigator().isSectionLiked(activity)){
            addFavBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item != null) {
                        // Each button is disabled briefly on click, so a quick second tap does not
                        // repeat the action.
                        AppContainer.getInstance().getMediaHelper().disableClickTemporarily(addFavBtn, 5);
                        presenter.toggleFavourite(item);
                    }
                }
            });
        }else {
            addFavBtn.setVisibility(View.GONE);
        }

        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item != null) {
                    AppContainer.getInstance().getMediaHelper().disableClickTemporarily(copyBtn, 5);
                    // The copied text has the same heading and key list as the screen, with single
                    // line breaks and the HTML tags left in the string.
                    String textToCopy = presenter.buildCopyText(item);
                    AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "StaticData->copy", textToCopy);
                    UiUtils.copyText(activity, textToCopy);
                }
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item != null) {
                    AppContainer.getInstance().getMediaHelper().disableClickTemporarily(shareBtn, 5);
                    // Sharing uses the plain text form with CRLF line breaks instead of HTML.
                    String textToShare = presenter.buildShareText(item);
                    AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "StaticData->share", textToShare);
                    presenter.shareItem(item, textToShare);
                }
            }
        });

    }

    /**
     * Guarded again because showDetail can pass any item. The favourite icon is refreshed from
     * stored state after every render.
     */
    private void showQuote(){
        if(item != null && item.getBody() != null) {
            String dataText = presenter.buildHtmlText(item);
            // API 24 added the flags overload and deprecated the one-argument form, hence the
            // split.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                TextView_quote.setText(Html.fromHtml(dataText, Html.FROM_HTML_MODE_COMPACT));
            } else {
                TextView_quote.setText(Html.fromHtml(dataText));
            }

            setFavourite(presenter.isFavourite(item.getId()));

        }
    }

    @Override
    public void showDetail(StaticDataItem item) {
        // Called by the presenter when a fetch succeeds. Storing the item first lets copy, share
        // and favourite act on the loaded body.
        this.item = item;
        showQuote();
    }

    @Override
    public void setFavourite(boolean innerfav) {
        // Only the icon changes; the isFavourite field and the button's visibility stay as they
        // are.
        if(innerfav == true){
            addFavBtn.setImageResource(R.drawable.ic_action_favorite_liked);
        }else{
            addFavBtn.setImageResource(R.drawable.ic_action_favorite);
        }
    }

    @Override
    public String getTitle() {
        // Falls back to the section title when no item was passed.
        if(item != null){
            return item.getTitle();
        }else{
            return AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
        }
    }

    public void reloadDetail(){
        // Without an item there is no id to fetch, so the call returns silently.
        if(item == null) return;

        presenter.loadDetail(item);
    }
}
