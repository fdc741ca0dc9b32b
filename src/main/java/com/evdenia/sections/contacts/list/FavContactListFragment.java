/*
 * Shows a second contacts list, titled "My Favourite Contacts", with the same row layout and the
 * same action handlers as ContactListFragment, but builds its presenter with true as the third
 * argument, uses the navigator's fallback background and has no options menu. onCreateView binds
 * the views, creates the presenter and adapter, then starts a load whose result arrives in
 * onContactsLoaded. When the adapter is still empty after a result, a bound text view shows a
 * not-found message.
 */
package com.evdenia.sections.contacts.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.google.android.navigation.Contact;
import com.google.android.navigation.LaunchCallback;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.ArrayList;
import java.util.List;

public class FavContactListFragment extends BaseToolbarFragment implements ContactsView {
    private final String tag = getClass().getSimpleName();

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    /**
     * Receives the not-found message when a result leaves the adapter empty; onContactsLoaded
     * checks it for null before writing.
     */
    @BindView(R.id.emptyListMsgTextView)
    TextView emptyListMsgTextView;
    ContactsListAdapter adapter;

    /**
     * Created in onCreateView before setupAdapter; the row handlers read this field at tap time.
     */
    private ContactsListPresenter presenter;

    BaseActivity activity;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavContactListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupAdapter(BaseActivity activity) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ContactsListAdapter(activity, AppContainer.getInstance());
        adapter.setActionListener(new ContactsListAdapter.OnItemActionListener() {
            @Override
            public void onRowClick(View itemView, final Contact contact) {
                // Row taps log nothing and only pass the contact to the presenter's showDetails.
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(itemView, 5);
                presenter.showDetails(contact);
            }

            @Override
            public void onEmailClick(View itemView, final Contact contact) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(itemView, 5);
                AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->send email", "Id=" + contact.getId());
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + contact.getEmail()));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{contact.getEmail()});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Contact : " + contact.getDetail());
                intent.putExtra(Intent.EXTRA_TEXT, contact.toString());
                startActivity(Intent.createChooser(intent, "Send Email"));
            }

            @Override
            public void onMapClick(View itemView, final Contact contact) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(itemView, 5);
                AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->open map", "Id=" + contact.getId());
                // Uri.encode turns an address like "1 Main St" into "1%20Main%20St" so it stays
                // one query value.
                String uriBegin = "http://maps.google.co.in/maps?q=" + Uri.encode(contact.getAddress());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBegin));
                activity.startActivity(intent);
            }

            @Override
            public void onCallClick(View itemView, final Contact contact) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(itemView, 5);
                AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->initiate call", "Id=" + contact.getId());
                // The presenter parses the contact text into numbers and receives the whole list
                // to dial.
                ArrayList<String> numbers = presenter.extractNumbers(contact.getContact());
                presenter.dial(numbers);
            }

            @Override
            public void onSmsClick(View itemView, final Contact contact) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(itemView, 5);
                AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->send sms", "Id=" + contact.getId());
                // Uses the same extraction as the call button, with sendSms in place of dial.
                ArrayList<String> numbers = presenter.extractNumbers(contact.getContact());
                presenter.sendSms(numbers);
            }

            @Override
            public void onWebsiteClick(View itemView, final Contact contact) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(itemView, 5);
                AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->open website", "Id=" + contact.getId());
                // A row without a website has nothing to open; one stored without a scheme, e.g.
                // "example.org", is opened as http, since a value without one matches no activity.
                String website = contact.getWebsite();
                if (website == null || website.length() == 0)
                    return;
                if (Uri.parse(website).getScheme() == null)
                    website = "http://" + website;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(website));
                startActivity(browserIntent);
            }
        });

        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike ContactListFragment, this does not call setHasOptionsMenu, so the fragment adds
        // no menu items.
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base class field; the Glide target below writes the background into it
        // after this method has returned.
        rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        activity = (BaseActivity) getActivity();


        // Binding must come before setupAdapter and loadContacts, which use recyclerView and
        // emptyListMsgTextView.
        ButterKnife.bind(this, rootView);
        initToolbar();

        // true here and false in ContactListFragment; otherwise the presenter is created the same
        // way.
        presenter = new ContactsListPresenter(activity, this, true);

        setupAdapter(activity);
        // The adapter exists before the load starts because the results are written into it.
        loadContacts(false);

        // The URL is built from the navigator's fallback background rather than a section
        // background name.
        String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,
                AppContainer.getInstance().getNavigator().getFallbackBackground(activity));

        Glide.with(activity).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // setBackground is only available from API 16, so older devices keep the layout's
                // own background.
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
        // The title is a fixed string and does not depend on a navigation section.
        return "My Favourite Contacts";
    }


    /**
     * The spinner turns off on finish whether or not loading succeeded. presenter.load() is always
     * called afterwards.
     */
    public void loadContacts(boolean isForceReLoad) {
        presenter.fetch(isForceReLoad, new LaunchCallback() {
            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }

            @Override
            public void onComplete(boolean isSuccess, String... params) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.load();
            }
        });
    }

    @Override
    public void onContactsLoaded(List<Contact> contacts) {
        // Null or empty results leave the current rows untouched.
        if (contacts == null || contacts.isEmpty()) {
            //do not update
        } else {
            adapter.setItems(contacts);
        }
        // Checked after the update, so e.g. a first load that returns no contacts leaves the count
        // at 0 and shows the message.
        if (adapter.getItemCount() == 0 && emptyListMsgTextView!=null) {
            emptyListMsgTextView.setText(getString(R.string.fav_contact_list_content_not_found));
        }
        // The spinner is stopped after every result, empty or not.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }
}
