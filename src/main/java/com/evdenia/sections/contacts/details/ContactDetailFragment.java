/*
 * Shows one contact's details in a toolbar fragment with pull-to-refresh and a share item and a
 * like item in the options menu. The contact comes from the fragment arguments. When none is
 * given, ContactDetailPresenter fetches data and calls back showContact with the current section's
 * only contact. populateViews hides the six text rows, then reveals those whose contact field is
 * non-empty and wires their map, SMS, call, email and website buttons. The contact field is state
 * shared by the menu actions, getTitle and every click handler, and each reads it at the moment it
 * runs.
 */
package com.evdenia.sections.contacts.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.navigation.Contact;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.navigation.LaunchCallback;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;
import com.evdenia.utils.UiUtils;

import java.util.ArrayList;

public class ContactDetailFragment extends BaseToolbarFragment implements ContactDetailView {

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.Button_openMap)
    Button Button_openMap;
    @BindView(R.id.Button_msg)
    Button Button_msg;
    @BindView(R.id.Button_phoneCall)
    Button Button_phoneCall;
    @BindView(R.id.Button_sendEmail)
    Button Button_sendEmail;
    @BindView(R.id.Button_openWebsite)
    Button Button_openWebsite;

    @BindView(R.id.ImageView_logo)
    ImageView ImageView_logo;
    @BindView(R.id.TextView_title)
    TextView TextView_title;
    @BindView(R.id.TextView_detail)
    TextView TextView_detail;
    @BindView(R.id.TextView_address)
    TextView TextView_address;
    @BindView(R.id.TextView_phone)
    TextView TextView_phone;
    @BindView(R.id.TextView_email)
    TextView TextView_email;
    @BindView(R.id.TextView_website)
    TextView TextView_website;

    /**
     * Each LinearLayout is the row around one field. populateViews switches these rows between
     * GONE and VISIBLE, while the TextViews and Buttons inside them carry the value and its
     * action.
     */
    @BindView(R.id.LinearLayout_website)
    LinearLayout LinearLayout_website;
    @BindView(R.id.LinearLayout_email)
    LinearLayout LinearLayout_email;
    @BindView(R.id.LinearLayout_phone)
    LinearLayout LinearLayout_phone;
    @BindView(R.id.LinearLayout_address)
    LinearLayout LinearLayout_address;
    @BindView(R.id.LinearLayout_detail)
    LinearLayout LinearLayout_detail;
    @BindView(R.id.LinearLayout_title)
    LinearLayout LinearLayout_title;
    @BindView(R.id.LinearLayout_logo)
    LinearLayout LinearLayout_logo;

    BaseActivity activity;
    private final String logTag = getClass().getSimpleName();
    private ContactDetailPresenter presenter;
    /**
     * Assigned only in onCreateOptionsMenu, so setFavorite cannot run before the menu has been
     * built.
     */
    MenuItem likeItem;

    /**
     * onCreateView calls getArguments() without a check, so the fragment must be created here or
     * be given a Bundle some other way. The contact inside that Bundle may be absent.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new ContactDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until the arguments supply a contact or showContact sets one.
     */
    Contact contact = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests a part in the options menu, so onCreateOptionsMenu gets called to build the
        // share and like items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_contacts_detail_fragment, menu);
        boolean enabled;
        likeItem = menu.findItem(R.id.menu_item_like);

        // The navigator's isSectionLiked flag decides whether the like item shows at all. When it
        // is false the item is hidden, but its icon is still set below.
        enabled = com.evdenia.AppContainer.getInstance().getNavigator().isSectionLiked(activity);
        if (!enabled) {
            likeItem.setVisible(false);
        }

        // Before any contact is loaded, the icon starts in the not-liked state.
        boolean fav = false;
        if (contact != null) fav = contact.isFavorite();
        setFavorite(fav);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_details, container, false);

        // The host must be a BaseActivity. This reference is passed to the presenter, Glide, the
        // navigator and the analytics calls throughout.
        activity = (BaseActivity) getActivity();
        // Binding must come before populateViews, which reads the bound views.
        ButterKnife.bind(this, rootView);

        contact = getArguments().getParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED");
        // The presenter keeps this contact, which may be null. Its load() uses that to decide
        // between showing it and searching the current section.
        presenter = new ContactDetailPresenter(activity, this, contact);

        // Without a contact in the arguments, it is loaded from the selected category
        if (contact == null)
            loadContacts(false);
        else
            populateViews();

        return rootView;
    }

    @Override
    public void onDetach() {
        com.evdenia.AppContainer.getInstance().getAppUpdater().showInterstitialAd(activity, null);
        super.onDetach();
    }

    /**
     * Both actions pass the current contact; with contact still null (nothing loaded yet)
     * they wait for it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (contact == null)
            return super.onOptionsItemSelected(item);
        if (R.id.menu_item_share == item.getItemId())
            presenter.share(contact);
        else if (R.id.menu_item_like == item.getItemId())
            presenter.toggleFavorite(contact);
        // Both branches fall through to the base class, so the return value always comes from
        // super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        // Only swaps the like icon. The presenter calls this after it flips the flag.
        if(isFavorite)
            likeItem.setIcon(R.drawable.ic_action_favorite_liked);
        else
            likeItem.setIcon(R.drawable.ic_action_favorite);
    }

    private void populateViews() {
        // Set again on each populateViews call, replacing the earlier listener. A pull forces a
        // fetch and then presenter.load(). That shows the constructor's contact again if the
        // arguments gave one; otherwise it re-queries the section.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContacts(true);
            }
        });

        if (contact != null) {
            // Hiding every text row first means a contact shown after another one does not keep
            // rows the new contact lacks.
            LinearLayout_website.setVisibility(View.GONE);
            LinearLayout_email.setVisibility(View.GONE);
            LinearLayout_phone.setVisibility(View.GONE);
            LinearLayout_address.setVisibility(View.GONE);
            LinearLayout_detail.setVisibility(View.GONE);
            LinearLayout_title.setVisibility(View.GONE);

            if (contact.getLogo() != null && contact.getLogo().length() > 0) {
                LinearLayout_logo.setVisibility(View.VISIBLE);
                // The stored logo value goes through the media helper to become a loadable URL.
                // Glide shows the placeholder while loading and caches to disk with strategy ALL.
                String logo = com.evdenia.AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, contact.getLogo());
                Glide.with(activity).load(logo)
                        .placeholder(R.drawable.ic_supervisor_account)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ImageView_logo);
            }
            if (contact.getTitle() != null && contact.getTitle().length() > 0) {
                LinearLayout_title.setVisibility(View.VISIBLE);
                TextView_title.setText(contact.getTitle());
                TextView_title.setTypeface(com.evdenia.AppContainer.getInstance().getNavigator().getAppTypeface(activity));
            }
            if (contact.getDetail() != null && contact.getDetail().length() > 0) {
                LinearLayout_detail.setVisibility(View.VISIBLE);
                // The detail text is treated as HTML and rendered through UiUtils.fromHtml.
                TextView_detail.setText(UiUtils.fromHtml(contact.getDetail()));
            } else {
                // With no detail text, the row still shows and names the current section. For
                // example, a section titled "Hotels" gives "Category 'Hotels'", so this row is
                // visible for every contact.
                LinearLayout_detail.setVisibility(View.VISIBLE);
                TextView_detail.setText("Category '" + com.evdenia.AppContainer.getInstance().getNavigator().getSection(activity).getTitle() + "'");
            }
            // Applied after either branch, so both the HTML detail and the category fallback use
            // the app typeface.
            TextView_detail.setTypeface(com.evdenia.AppContainer.getInstance().getNavigator().getAppTypeface(activity));

            if (contact.getAddress() != null && contact.getAddress().length() > 0) {
                LinearLayout_address.setVisibility(View.VISIBLE);
                TextView_address.setText(contact.getAddress());
                TextView_address.setTypeface(com.evdenia.AppContainer.getInstance().getNavigator().getAppTypeface(activity));
                // Each handler first calls disableClickTemporarily on its own button and logs an
                // analytics event with the contact id. It then builds an intent from the contact
                // field as it is at click time.
                Button_openMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.evdenia.AppContainer.getInstance().getMediaHelper().disableClickTemporarily(Button_openMap, 5);
                        com.evdenia.AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->open map", "Id=" + contact.getId());
                        // Uri.encode escapes the address for the query. For example, "12 Main St"
                        // becomes "12%20Main%20St".
                        String URL = "http://maps.google.co.in/maps?q=" + Uri.encode(contact.getAddress());
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(URL));
                        activity.startActivity(intent);
                    }
                });
            }
            if (contact.getContact() != null && contact.getContact().length() > 0) {
                LinearLayout_phone.setVisibility(View.VISIBLE);
                TextView_phone.setText(contact.getContact());
                TextView_phone.setTypeface(com.evdenia.AppContainer.getInstance().getNavigator().getAppTypeface(activity));

                Button_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.evdenia.AppContainer.getInstance().getMediaHelper().disableClickTemporarily(Button_msg, 5);
                        com.evdenia.AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->send sms", "Id=" + contact.getId());
                        // The phone field is parsed into a number list on each tap. The same
                        // parsing happens for the call button, and the list goes to the presenter.
                        ArrayList<String> numberList = presenter.getPhoneNumbers(contact.getContact());
                        presenter.sendSms(numberList);
                    }
                });
                Button_phoneCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.evdenia.AppContainer.getInstance().getMediaHelper().disableClickTemporarily(Button_phoneCall, 5);
                        com.evdenia.AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->initiate call", "Id=" + contact.getId());
                        ArrayList<String> numberList = presenter.getPhoneNumbers(contact.getContact());
                        presenter.makeCall(numberList);
                    }
                });
            }
            if (contact.getEmail() != null && contact.getEmail().length() > 0) {
                LinearLayout_email.setVisibility(View.VISIBLE);
                TextView_email.setText(contact.getEmail());
                TextView_email.setTypeface(com.evdenia.AppContainer.getInstance().getNavigator().getAppTypeface(activity));
                Button_sendEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.evdenia.AppContainer.getInstance().getMediaHelper().disableClickTemporarily(Button_sendEmail, 5);
                        com.evdenia.AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->send email", "Id=" + contact.getId());
                        // ACTION_SENDTO with mailto data reaches only mail apps; the body is
                        // contact.toString().
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        // The address goes in twice: in the mailto data and in EXTRA_EMAIL. The
                        // subject reads "Contact : " plus the title.
                        emailIntent.setData(Uri.parse("mailto:" + contact.getEmail()));
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{contact.getEmail()});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact : " + contact.getTitle());
                        emailIntent.putExtra(Intent.EXTRA_TEXT, contact.toString());
                        // createChooser asks the user to pick an app, with "Send Email" as its
                        // caption.
                        startActivity(Intent.createChooser(emailIntent, "Send Email"));
                    }
                });
            }
            // A website stored without a scheme, e.g. "example.org", is opened as http, since a
            // value without one matches no activity.
            if (contact.getWebsite() != null && contact.getWebsite().length() > 0) {
                LinearLayout_website.setVisibility(View.VISIBLE);
                TextView_website.setText(contact.getWebsite());
                TextView_website.setTypeface(com.evdenia.AppContainer.getInstance().getNavigator().getAppTypeface(activity));
                Button_openWebsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.evdenia.AppContainer.getInstance().getMediaHelper().disableClickTemporarily(Button_openWebsite, 5);
                        com.evdenia.AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->open website", "Id=" + contact.getId());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String website = contact.getWebsite();
                        if (Uri.parse(website).getScheme() == null)
                            website = "http://" + website;
                        intent.setData(Uri.parse(website));
                        startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public void showContact(Contact contact) {
        // Storing the contact first lets later menu actions and getTitle use it; the views are
        // then redrawn. The like icon is not updated here.
        this.contact = contact;
        populateViews();
    }

    @Override
    public String getTitle() {
        // Uses the contact's own title when it is non-empty. Otherwise, for example before loading
        // finishes, it uses the navigator's current section title.
        if (contact != null && contact.getTitle() != null && contact.getTitle().length() > 0)
            return contact.getTitle();
        else
            return com.evdenia.AppContainer.getInstance().getNavigator().getSection(activity).getTitle();
    }

    /**
     * forceRefresh is passed straight to presenter.fetch. onStart turns the spinner on. onComplete
     * ignores isSuccess and params, so presenter.load() also runs after a failed fetch and works
     * from whatever data is already stored.
     */
    public void loadContacts(boolean forceRefresh) {
        presenter.fetch(forceRefresh, new LaunchCallback() {
            @Override
            public void onComplete(boolean isSuccess, String... params) {
                // Stops the spinner before load runs, so it ends even when no single contact is
                // found and nothing is displayed.
                swipeContainer.setRefreshing(false);

                presenter.load();
            }

            @Override
            public void onStart() {
                swipeContainer.setRefreshing(true);
            }
        });
    }
}
