/*
 * Shows one button for each of six kinds of liked content, and a not-found message when none of
 * them has any. onCreateView binds the views, then refreshButtons resets allEmpty and runs the six
 * setup methods in turn. Each setup asks the data manager for its liked list and either hides its
 * button or clears allEmpty and wires a click. A click puts an int under "BUNDLE_KEY_FRAGMENT_ID"
 * and hands that bundle to the navigator's openChildActivity. The setup methods read the activity
 * field and the bound buttons, so both must be set before refreshButtons runs.
 */
package com.evdenia.sections.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

public class MyFavouriteFragment extends BaseToolbarFragment {

    /**
     * ButterKnife.bind in onCreateView fills these view fields through
     * MyFavouriteFragment_ViewBinding, so they are null before that call and again after the
     * binding's unbind.
     */
    @BindView(R.id.Button_mediafiles)
    Button Button_mediafiles;
    @BindView(R.id.Button_quote)
    Button Button_quote;
    @BindView(R.id.Button_story)
    Button Button_story;
    @BindView(R.id.Button_contact)
    Button Button_contact;
    @BindView(R.id.Button_htmlTemplatePages)
    Button Button_htmlTemplatePages;
    @BindView(R.id.Button_webUrls)
    Button Button_webUrls;
    @BindView(R.id.emptyPageMsgTextView)
    TextView emptyPageMsgTextView;

    private final String tag=getClass().getSimpleName();
    /**
     * Set in onCreateView; the data manager lookups and every click listener pass this activity,
     * so it must be assigned before refreshButtons.
     */
    BaseActivity activity;
    /**
     * Set true at the start of each refresh and only cleared by a setup method that finds at least
     * one favourite, so it stays true only when all six counts are zero.
     */
    private boolean allEmpty=true;


    @Override
    public String getTitle() {
        return "My Favourites";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myfavourite, container, false);
        // The activity is stored before refreshButtons so the data manager calls receive a
        // non-null context.
        activity = (BaseActivity) getActivity();
        // Binding must come before refreshButtons, because each setup method touches a bound
        // button and the message view.
        ButterKnife.bind(this, view);
        refreshButtons();
        return view;
    }

    /**
     * Runs all six checks on every call, so allEmpty reflects only the current counts and not
     * those of an earlier refresh.
     */
    private void refreshButtons() {
        allEmpty=true;
        setupWebUrlsButton();
        setupContactButton();
        setupQuoteButton();
        setupStoryButton();
        setupHtmlTemplateButton();
        setupMediaButton();
        // For example, if every liked list has size 0, no setup clears the flag, all six buttons
        // are GONE and the message becomes visible.
        if(allEmpty){
            emptyPageMsgTextView.setVisibility(View.VISIBLE);
            emptyPageMsgTextView.setText(getString(R.string.fav_content_not_found));
        }
    }

    /**
     * Counts liked contacts by the size of the returned list; with 3 entries the button keeps its
     * layout visibility, allEmpty turns false and a click handler is attached.
     */
    private void setupContactButton() {
        long count =AppContainer.getInstance().getDataManager().getLikedContacts(activity).size();
        if(count<=0){
            Button_contact.setVisibility(View.GONE);
        }else{
            allEmpty=false;

            // The listener reads the activity field when clicked, not when attached, and builds a
            // new bundle on each click.
            Button_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putInt("BUNDLE_KEY_FRAGMENT_ID", 126);
                    AppContainer.getInstance().getNavigator().openChildActivity(activity, args);
                }
            });
        }
    }

    /**
     * Follows the contact case for liked HTML template pages; an empty list hides the button and
     * leaves allEmpty untouched.
     */
    private void setupHtmlTemplateButton() {
        long count =AppContainer.getInstance().getDataManager().getLikedHtmlTemplatePages(activity).size();
        if(count<=0){
            Button_htmlTemplatePages.setVisibility(View.GONE);
        }else{
            allEmpty=false;
            Button_htmlTemplatePages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putInt("BUNDLE_KEY_FRAGMENT_ID", 130);
                    AppContainer.getInstance().getNavigator().openChildActivity(activity, args);
                }
            });
        }
    }

    /**
     * Follows the same hide-or-wire rule for liked media files, with the value 125 passed to the
     * navigator.
     */
    private void setupMediaButton() {
        long count =AppContainer.getInstance().getDataManager().getLikedMediaFiles(activity).size();
        if(count<=0){
            Button_mediafiles.setVisibility(View.GONE);
        }else{
            allEmpty=false;
            Button_mediafiles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putInt("BUNDLE_KEY_FRAGMENT_ID", 125);
                    AppContainer.getInstance().getNavigator().openChildActivity(activity, args);
                }
            });
        }
    }

    /**
     * Follows the same rule for liked quotes; a hidden button has no listener attached.
     */
    private void setupQuoteButton() {
        long count =AppContainer.getInstance().getDataManager().getLikedQuotes(activity).size();
        if(count<=0){
            Button_quote.setVisibility(View.GONE);
        }else{
            allEmpty=false;
            Button_quote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putInt("BUNDLE_KEY_FRAGMENT_ID", 127);
                    AppContainer.getInstance().getNavigator().openChildActivity(activity, args);
                }
            });
        }

    }

    /**
     * Follows the same rule for liked stories, with the value 128 in the bundle.
     */
    private void setupStoryButton() {
        long count =AppContainer.getInstance().getDataManager().getLikedStories(activity).size();
        if(count<=0){
            Button_story.setVisibility(View.GONE);
        }else{
            allEmpty=false;
            Button_story.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putInt("BUNDLE_KEY_FRAGMENT_ID", 128);
                    AppContainer.getInstance().getNavigator().openChildActivity(activity, args);
                }
            });
        }
    }

    /**
     * Runs first in refreshButtons and follows the same rule for liked web URLs, with the value
     * 129 in the bundle.
     */
    private void setupWebUrlsButton() {
        long count =AppContainer.getInstance().getDataManager().getLikedWebUrls(activity).size();
        if(count<=0){
            Button_webUrls.setVisibility(View.GONE);
        }else{
            allEmpty=false;
            Button_webUrls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putInt("BUNDLE_KEY_FRAGMENT_ID", 129);
                    AppContainer.getInstance().getNavigator().openChildActivity(activity, args);
                }
            });
        }
    }


}
