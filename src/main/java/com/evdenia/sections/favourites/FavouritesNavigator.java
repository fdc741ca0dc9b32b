/*
 * Builds the list of favourite sections and routes a tapped section to the screen of its liked
 * items. loadFavourites fetches the sections with likes enabled and keeps seven supported types.
 * It collapses them to one entry per type, or one per title for static data, and passes the result
 * to the FavouritesView. openItem maps a section's type to one private method. Each of those
 * methods logs an analytics event and opens a child activity with a fixed int under
 * BUNDLE_KEY_FRAGMENT_ID. All services are reached through the AppContainer given at construction.
 */
package com.evdenia.sections.favourites;

import android.os.Bundle;

import com.google.android.navigation.SectionItem;
import com.google.android.navigation.SectionType;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FavouritesNavigator {


    private final String tag = FavouritesNavigator.class.getSimpleName();
    BaseActivity activity;
    FavouritesView view;
    AppContainer services;

    public FavouritesNavigator(BaseActivity activity, AppContainer services, FavouritesView view) {
        this.view = view;
        this.activity = activity;
        this.services = services;
    }

    // ------------------------------- private methods -------------------------------

    private void showLikedContacts() {
        services.getAnalyticsLogger().logEvent(activity, "FavSections->showLikedContact", "showLikedContact");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 126);
        services.getNavigator().openChildActivity(activity, bundle);
    }


    private void showLikedHtmlTemplatePages() {
        services.getAnalyticsLogger().logEvent(activity, "FavSections->showLikedHtmlTemplatePages", "showLikedHtmlTemplatePages");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 130);
        services.getNavigator().openChildActivity(activity, bundle);
    }


    private void showLikedMediaFiles() {

        services.getAnalyticsLogger().logEvent(activity, "FavSections->showLikedMediaFiles", "showLikedMediaFiles");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 125);
        services.getNavigator().openChildActivity(activity, bundle);
    }




    private void showLikedQuotes() {
        services.getAnalyticsLogger().logEvent(activity, "FavSections->showLikedQuotes", "showLikedQuotes");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 127);
        services.getNavigator().openChildActivity(activity, bundle);
    }

    private void showLikedStory() {
        services.getAnalyticsLogger().logEvent(activity, "FavSections->showLikedStory", "showLikedStory");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 128);
        services.getNavigator().openChildActivity(activity, bundle);
    }


    private void showLikedWebUrls() {
        services.getAnalyticsLogger().logEvent(activity, "FavSections->showLikedWebUrls", "showLikedWebUrls");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 129);
        services.getNavigator().openChildActivity(activity, bundle);
    }


    /**
     * This is the only route that puts the section itself into the bundle. That matches
     * loadFavourites, which keeps static data sections apart by title.
     */
    private void showStaticData(SectionItem section) {
        services.getAnalyticsLogger().logEvent(activity, "FavSections->showStaticData", "section id=" + section.getId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_SELECTED_ITEM", section);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 133);
        services.getNavigator().openChildActivity(activity, bundle);
    }

    /**
     * When the data manager returns null or an empty list, showFavourites is not called and the
     * view keeps whatever it already shows.
     */
    public void loadFavourites(){
        List<SectionItem> sections = services.getDataManager().getSectionsWithLikesEnabled(activity);

        if (sections != null && sections.size() > 0) {

            Iterator<SectionItem> iterator = sections.iterator();
            // one entry per section type; static data sections are kept apart by title
            Map<String, SectionItem> tempSections = new HashMap<>();
            while (iterator.hasNext()) {
                SectionItem item = iterator.next();
                // Types outside these seven are dropped, so every section passed to the view has a
                // branch in openItem.
                if (item.getType() == SectionType.WEB_URL.getValue() ||
                        item.getType() == SectionType.CONTACT.getValue() ||
                        item.getType() == SectionType.IMAGEGALLERY.getValue() ||
                        item.getType() == SectionType.QUOTE.getValue() ||
                        item.getType() == SectionType.STATIC_DATA.getValue() ||
                        item.getType() == SectionType.HTML_TEMPLATE.getValue() ||
                        item.getType() == SectionType.STORY.getValue()
                ) {

                    // Later sections overwrite earlier ones with the same key. Two CONTACT
                    // sections leave only the last one. Static data titled "A" and "B" stay as two
                    // entries, but two titled "A" leave one.
                    if (item.getType() == SectionType.STATIC_DATA.getValue())
                        tempSections.put(item.getTitle(), item);

                    else
                        tempSections.put(String.valueOf(item.getType()), item);

                }
            }

            // The order follows the HashMap's iteration, not the order the data manager returned.
            ArrayList<SectionItem> list = new ArrayList<SectionItem>(tempSections.values());

           view.showFavourites(list);
        }
    }
    // ------------------------------- api methods -------------------------------

    public void openItem(SectionItem section) {

        // A type without a branch does nothing, with no analytics event and no navigation.
        if (section.getType() == SectionType.HTML_TEMPLATE.getValue()) {
            showLikedHtmlTemplatePages();
        } else if (section.getType() == SectionType.WEB_URL.getValue()) {
            showLikedWebUrls();
        } else if (section.getType() == SectionType.CONTACT.getValue()) {
            showLikedContacts();
        } else if (section.getType() == SectionType.STORY.getValue()) {
            showLikedStory();
        } else if (section.getType() == SectionType.QUOTE.getValue()) {
            showLikedQuotes();
        } else if (section.getType() == SectionType.IMAGEGALLERY.getValue()) {
            showLikedMediaFiles();
        } else if (section.getType() == SectionType.STATIC_DATA.getValue()) {
            showStaticData(section);
        }


    }


}
