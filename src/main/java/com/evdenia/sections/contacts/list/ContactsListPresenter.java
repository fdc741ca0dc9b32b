package com.evdenia.sections.contacts.list;

import android.os.Bundle;

import com.google.android.navigation.ae1;
import com.google.android.navigation.wa1;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.List;

/**
 * Presenter for a contacts list that shows either the selected section's contacts or, when
 * likedOnly is set, only liked contacts.
 */
public class ContactsListPresenter extends ae1 {
    BaseActivity activity;
    ContactsView view;
    private final String tag = ContactsListPresenter.class.getSimpleName();
    boolean likedOnly = false;

    public ContactsListPresenter(BaseActivity activity, ContactsView view, boolean likedOnly) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
        this.likedOnly = likedOnly;

    }
    private boolean loadContacts(){
        // Both the contact query and the size check below read the selected section again, so they
        // depend on the navigator still pointing at the same section.
        List<wa1> contacts = AppContainer.getInstance().getDataManager().getContacts(activity, AppContainer.getInstance().getNavigator().getSelectedSection(activity).C());
        if (contacts != null) {

           // fewer contacts than the section requires counts as not loaded
           if(AppContainer.getInstance().getNavigator().getSelectedSection(activity).s() > contacts.size())
               return false;

            view.showContacts(contacts);
            return true;
        }
        return false;
    }
    private boolean loadLikedContacts(){
        List<wa1> contacts = AppContainer.getInstance().getDataManager().getLikedContacts(activity);
        // An empty liked list counts as not loaded, unlike loadContacts, which accepts an empty
        // list when the section requires none.
        if (contacts != null && !contacts.isEmpty()) {


            view.showContacts(contacts);
            return true;
        }
        return false;
    }
    // ------------------------------------- overridden callbacks -------------------------------------
    @Override
    public boolean b() {
        // The mode is fixed at construction, so one presenter never switches between liked and
        // section contacts.
        if (likedOnly)
            return loadLikedContacts();
        return loadContacts();

    }
    // ------------------------------------- public api -------------------------------------

    public void showDetails(wa1 contact){
        AppContainer.getInstance().getAdManager().logEvent(activity, "Contacts->show details", "Id=" + contact.z());

        {
            Bundle bundle = new Bundle();

            bundle.putParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED", contact);
            // The fragment id travels with the contact so the details screen knows which fragment
            // to build.
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 114);
            AppContainer.getInstance().getNavigator().openDetails(activity, bundle);



        }
    }

    public void search(String query) {
        if (query == null)
            return;

        // Only surrounding whitespace is dropped; an empty query is still passed on to the data
        // manager.
        query = query.trim();

            List<wa1> companies = AppContainer.getInstance().getDataManager().searchContacts(activity,
                    AppContainer.getInstance().getNavigator().getSelectedSection(activity).C(),
                    query);
            // Whatever the search returns, including null or an empty list, replaces the shown
            // contacts.
            view.showContacts(companies);
    }





}
