/*
 * Shows the contacts of the current navigation section as a list and turns taps on a row, or on
 * its single action button, into presenter calls or outside intents. onCreateView binds the
 * layout, creates the presenter, builds the adapter and then starts the first load, whose results
 * come back through onContactsLoaded into the adapter. When the section contains "SEARCH_BAR", the
 * options menu shows a search box whose text goes to the presenter's search and whose closing
 * reloads the list. A background image named by the navigator is fetched with Glide and set on the
 * root view once it arrives.
 */
package com.evdenia.sections.contacts.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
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

public class ContactListFragment extends BaseToolbarFragment implements ContactsView {
    private final String tag = getClass().getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, so setupAdapter and
     * loadContacts must run after the bind.
     */
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    ContactsListAdapter adapter;

    private ContactsListPresenter presenter;
     /**
      * Assigned only when the search bar is shown; otherwise it stays null, and the listeners that
      * use it are never set.
      */
     SearchView searchView;

    /**
     * Set in onCreateView and read by the row handlers, the options menu and getTitle to look up
     * the section.
     */
    BaseActivity activity;

    /**
     * The bundle goes in through setArguments so it is kept when the framework recreates the
     * fragment.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ContactListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The handlers read the presenter field when a tap happens, not when they are created, and
     * onCreateView builds the presenter before calling this.
     */
    private void setupAdapter(BaseActivity activity) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ContactsListAdapter(activity, AppContainer.getInstance());
        adapter.setActionListener(new ContactsListAdapter.OnItemActionListener() {
            @Override
            public void onRowClick(View itemView, final Contact contact) {
                // Every handler first blocks taps on the tapped view for a while. All handlers
                // except the row tap then log an event keyed by the contact id before starting
                // their action.
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(itemView, 5);
                // Row taps log nothing and only ask the presenter to show the contact's details.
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
                // Uri.encode escapes the address for the query, so "1 Main St" becomes
                // "1%20Main%20St" and commas or ampersands cannot split the URL.
                String uriBegin = "http://maps.google.co.in/maps?q=" + Uri.encode(contact.getAddress());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBegin));
                activity.startActivity(intent);
            }

            @Override
            public void onCallClick(View itemView, final Contact contact) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(itemView, 5);
                AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->initiate call", "Id=" + contact.getId());
                // The presenter parses the contact text into a list of numbers, and that whole
                // list is passed to dial.
                ArrayList<String> numbers = presenter.extractNumbers(contact.getContact());
                presenter.dial(numbers);
            }

            @Override
            public void onSmsClick(View itemView, final Contact contact) {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(itemView, 5);
                AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->send sms", "Id=" + contact.getId());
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
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_contacts_list_fragment, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // The search item is shown only when the current section lists "SEARCH_BAR"; otherwise it
        // is hidden in the else branch.
        if(AppContainer.getInstance().getNavigator().
                sectionContains(AppContainer.getInstance().getNavigator().getSection(activity), "SEARCH_BAR")) {
            searchItem.setVisible(true);

            searchView = (SearchView) searchItem.getActionView();
            searchView.setIconifiedByDefault(true);

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing the box reloads without forcing, and returning false leaves the
                    // SearchView's own close handling in place.
                    loadContacts(false);
                    return false;
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String text) {
                    // Every change of the text, including clearing it, goes to the presenter's
                    // search; returning true marks it as handled.
                    presenter.search(text);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String text) {
                    searchView.clearFocus();
                    presenter.search(text);
                    return true;
                }
            });
        }else {
            searchItem.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView comes from the base class; it is kept so the Glide target below can set the
        // background after this method returns.
        rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        activity = (BaseActivity) getActivity();


        // Binding has to come before setupAdapter and loadContacts, which both use recyclerView.
        ButterKnife.bind(this, rootView);
        initToolbar();

        // The third argument is false here and true in FavContactListFragment, the only difference
        // in how the two fragments create their presenter.
        presenter = new ContactsListPresenter(activity, this, false);

        setupAdapter(activity);
        // The adapter is built first because the load's results are written into it.
        loadContacts(false);

        // The image URL is built from the background name the navigator gives for this activity.
        String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,
                AppContainer.getInstance().getNavigator().getBackgroundName(activity));

        Glide.with(activity).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // View.setBackground exists from API 16; on older devices the loaded image is not
                // applied.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (R.id.action_myfavorites == item.getItemId()) {
            // The favourites item only shows a toast and consumes the event; any other item goes
            // to the base class.
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getTitle() {
        // The title comes from the section the navigator resolves for the activity, so it follows
        // the section being shown.
        return AppContainer.getInstance().getNavigator().getSection(activity).
                getTitle();
    }


    /**
     * isForceReLoad is passed straight to the presenter. The spinner turns off on finish whatever
     * isSuccess is. presenter.load() is then called even when loading failed.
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
        // A null or empty list leaves the current rows in place, e.g. a load that returns nothing
        // keeps the previous contacts on screen; the spinner is stopped either way.
        if (contacts == null || contacts.isEmpty()) {
            //do not update
        } else {
            adapter.setItems(contacts);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }
}
