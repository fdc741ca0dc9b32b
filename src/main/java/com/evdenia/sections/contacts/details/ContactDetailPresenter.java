/*
 * Drives the contact detail screen: it chooses which contact to show, flips and stores the
 * favorite flag, and passes share, call and SMS actions to helpers. It keeps the contact given at
 * construction, which may be null, and sends results back only through ContactDetailView.
 */
package com.evdenia.sections.contacts.details;

import android.view.Gravity;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.Contact;
import com.google.android.navigation.ShareContent;
import com.evdenia.base.BaseActivity;
import com.evdenia.sections.contacts.ContactActions;

import java.util.ArrayList;
import java.util.List;

public class ContactDetailPresenter extends BasePresenter {

    private final String logTag = ContactDetailPresenter.class.getSimpleName();
    ContactDetailView view;
    BaseActivity activity;
    Contact contact;

    public ContactDetailPresenter(BaseActivity activity, ContactDetailView view, Contact contact) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public boolean load() {
        // Without a given contact, show the selected category's contact if it is the only one
        if (contact == null || contact.getId() == null) {
            // The contacts are looked up by the id of the navigator's current section.
            List<Contact> contacts = com.evdenia.AppContainer.getInstance().getDataManager().getContactsBySectionId(activity, com.evdenia.AppContainer.getInstance().getNavigator().getSection(activity).getId());

            // A contact is shown only when the section holds exactly one. For example, a section
            // with three contacts, or none, falls through to return false and shows nothing.
            if (contacts != null && contacts.size() == 1) {
                view.showContact(contacts.get(0));
                return true;
            }
        } else if (contact != null) {
            view.showContact(contact);
            return true;
        }
        // Reached only when no usable contact was given and the section lookup did not yield
        // exactly one contact.
        return false;
    }

    /**
     * Flips the flag on the passed object and updates the icon before persisting it with
     * updateContact. The analytics event and the toast text both follow the new state.
     */
    public void toggleFavorite(Contact contact) {
        if (contact.isFavorite() == true)
            contact.setFavorite(false);
        else
            contact.setFavorite(true);
        view.setFavorite(contact.isFavorite());

        com.evdenia.AppContainer.getInstance().getDataManager().updateContact(activity, contact);

        String message;
        if (contact.isFavorite()) {
            com.evdenia.AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->add in fav", "Id=" + contact.getId());
            message = "Added in your favourites.";
        } else {
            com.evdenia.AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->remove from fav", "Id=" + contact.getId());
            message = "Removed from your favourites.";
        }
        activity.showToast(Gravity.CENTER_VERTICAL, message);
    }

    /**
     * Shares the contact card (contact.toString()) as plain text.
     */
    public void share(Contact contact) {
        com.evdenia.AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "Contacts->share", "Id=" + contact.getId());

        // Builds ShareContent from the "Share via:" string, a "Shared by <app name> App" line, the
        // contact text and the text/plain type, with the other three arguments null. The media
        // helper then shares it.
        ShareContent shareContent = new ShareContent(
                "Share via:"
                , "Shared by " + com.evdenia.AppContainer.getInstance().getNavigator().getAppConfig(activity).getAppName() + " App"
                , contact.toString()
                , null
                , "text/plain"
                , null
                , null
        );
        com.evdenia.AppContainer.getInstance().getMediaHelper().shareContent(activity, shareContent);
    }

    /**
     * The phone numbers written in the contact's phone field.
     */
    public ArrayList<String> getPhoneNumbers(String phone) {
        return ContactActions.extractNumbers(phone);
    }

    /**
     * Passes the list that getPhoneNumbers built from the phone field on to ContactActions.dial.
     * sendSms below does the same with ContactActions.sendSms.
     */
    public void makeCall(ArrayList<String> numbers) {
        ContactActions.dial(activity, numbers);
    }

    public void sendSms(ArrayList<String> numbers) {
        ContactActions.sendSms(activity, numbers);
    }
}
