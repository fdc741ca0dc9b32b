/*
 * The contract the presenter uses to update the like icon and display the chosen contact.
 */
package com.evdenia.sections.contacts.details;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.Contact;

public interface ContactDetailView extends BaseView {

    void setFavorite(boolean isFavorite);

    void showContact(Contact contact);
}
