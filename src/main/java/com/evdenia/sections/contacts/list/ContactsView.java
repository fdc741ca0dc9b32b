package com.evdenia.sections.contacts.list;

import com.google.android.navigation.BaseView;
import com.google.android.navigation.Contact;

import java.util.List;

/**
 * Receives the contacts the presenter loaded or found; the list may be null or empty.
 */
public interface ContactsView extends BaseView {
    void onContactsLoaded(List<Contact> contacts);
}
