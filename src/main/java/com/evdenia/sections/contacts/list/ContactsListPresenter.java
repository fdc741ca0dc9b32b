/*
 * Supplies a contacts screen with its list, either the current section's contacts or only liked
 * contacts, and turns row actions into navigation, dialling and SMS. load() picks one of two
 * private loaders by the likedOnly flag fixed at construction; each loader pushes a list to the
 * ContactsView and reports whether it did so. search() filters the current section's contacts by a
 * trimmed query and pushes the result the same way. Data, the navigator and the current section
 * all come from the AppContainer singleton and are looked up again on each call.
 */
package com.evdenia.sections.contacts.list;

import android.os.Bundle;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.Contact;
import com.evdenia.AppContainer;
import com.evdenia.sections.contacts.ContactActions;
import com.evdenia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactsListPresenter extends BasePresenter {
    BaseActivity activity;
    ContactsView view;
    private final String tag = ContactsListPresenter.class.getSimpleName();
    /**
     * Set once in the constructor; it decides which loader load() uses.
     */
    boolean likedOnly = false;

    public ContactsListPresenter(BaseActivity activity, ContactsView view, boolean likedOnly) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
        this.likedOnly = likedOnly;

    }
    /**
     * Looks up the current section for the activity and asks the data manager for its contacts. A
     * null list returns false without touching the view. Example: a section minimum of 5 with 3
     * contacts returns false, and the view is not called.
     */
    private boolean loadContacts(){
        List<Contact> contacts = AppContainer.getInstance().getDataManager().getContactsBySectionId(activity, AppContainer.getInstance().getNavigator().getSection(activity).getId());
        if (contacts != null) {

           // fewer contacts than the section requires counts as not loaded
           if(AppContainer.getInstance().getNavigator().getSection(activity).getMinItemCount() > contacts.size())
               return false;

            view.onContactsLoaded(contacts);
            return true;
        }
        return false;
    }
    /**
     * Unlike loadContacts, no section minimum applies here, but an empty liked list also counts as
     * not loaded.
     */
    private boolean loadLikedContacts(){
        List<Contact> contacts = AppContainer.getInstance().getDataManager().getLikedContacts(activity);
        if (contacts != null && !contacts.isEmpty()) {


            view.onContactsLoaded(contacts);
            return true;
        }
        return false;
    }
    // ------------------------------------- overridden callbacks -------------------------------------
    @Override
    public boolean load() {
        // Returns the chosen loader's result unchanged: true only when the view received a list.
        if (likedOnly)
            return loadLikedContacts();
        return loadContacts();

    }
    // ------------------------------------- public api -------------------------------------

    public void showDetails(Contact contact){
        // Logs the contact id first. The contact then travels as a Parcelable in the bundle,
        // together with a fixed int under BUNDLE_KEY_FRAGMENT_ID.
        AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->show details", "Id=" + contact.getId());

        {
            Bundle bundle = new Bundle();

            bundle.putParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED", contact);
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 114);
            AppContainer.getInstance().getNavigator().openChildActivity(activity, bundle);



        }
    }

    /**
     * A null query returns at once and leaves the view as it was. Otherwise surrounding whitespace
     * is removed before filtering within the current section, e.g. "  ann " becomes "ann".
     * Whatever the data manager returns goes to the view unchecked.
     */
    public void search(String query) {
        if (query == null)
            return;

        query = query.trim();

            List<Contact> companies = AppContainer.getInstance().getDataManager().getContactsBySectionIdAndFilter(activity,
                    AppContainer.getInstance().getNavigator().getSection(activity).getId(),
                    query);
            view.onContactsLoaded(companies);
    }

    /**
     * The phone numbers written in a contact text, e.g. the contact line shown in a row.
     */
    public ArrayList<String> extractNumbers(String text) {
        return ContactActions.extractNumbers(text);
    }

    /**
     * dial and sendSms pass the presenter's activity and the given list straight to
     * ContactActions.
     */
    public void dial(ArrayList<String> numbers) {
        ContactActions.dial(activity, numbers);
    }

    public void sendSms(ArrayList<String> numbers) {
        ContactActions.sendSms(activity, numbers);
    }





}
