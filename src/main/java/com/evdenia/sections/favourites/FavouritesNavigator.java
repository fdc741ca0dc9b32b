package com.evdenia.sections.favourites;

import android.os.Bundle;

import com.google.android.navigation.gc1;
import com.google.android.navigation.of1;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Groups liked sections for the favourites screen and opens the fitting liked-content screen for
 * each group.
 */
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
        services.getAdManager().logEvent(activity, "FavSections->showLikedContact", "showLikedContact");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 126);
        services.getNavigator().openFragment(activity, bundle);
    }


    private void showLikedHtmlTemplatePages() {
        services.getAdManager().logEvent(activity, "FavSections->showLikedHtmlTemplatePages", "showLikedHtmlTemplatePages");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 130);
        services.getNavigator().openFragment(activity, bundle);
    }


    private void showLikedMediaFiles() {

        services.getAdManager().logEvent(activity, "FavSections->showLikedMediaFiles", "showLikedMediaFiles");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 125);
        services.getNavigator().openFragment(activity, bundle);
    }




    private void showLikedQuotes() {
        services.getAdManager().logEvent(activity, "FavSections->showLikedQuotes", "showLikedQuotes");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 127);
        services.getNavigator().openFragment(activity, bundle);
    }

    private void showLikedStory() {
        services.getAdManager().logEvent(activity, "FavSections->showLikedStory", "showLikedStory");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 128);
        services.getNavigator().openFragment(activity, bundle);
    }


    private void showLikedWebUrls() {
        services.getAdManager().logEvent(activity, "FavSections->showLikedWebUrls", "showLikedWebUrls");
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 129);
        services.getNavigator().openFragment(activity, bundle);
    }


    private void showStaticData(gc1 section) {
        services.getAdManager().logEvent(activity, "FavSections->showStaticData", "section id=" + section.C());
        Bundle bundle = new Bundle();
        // Static data is the only case that passes the section itself, since its screen shows that
        // one section.
        bundle.putParcelable("BUNDLE_KEY_SELECTED_ITEM", section);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 133);
        services.getNavigator().openFragment(activity, bundle);
    }

    public void loadFavourites(){
        List<gc1> sections = services.getDataManager().getLikedSections(activity);

        // A null or empty result leaves the view untouched, so no empty message is shown from
        // here.
        if (sections != null && sections.size() > 0) {

            Iterator<gc1> iterator = sections.iterator();
            // one entry per section type; static data sections are kept apart by title
            Map<String, gc1> tempSections = new HashMap<>();
            while (iterator.hasNext()) {
                gc1 item = iterator.next();
                // Types outside this list are left out of the favourites view entirely.
                if (item.w() == of1.WEB_URL.d() ||
                        item.w() == of1.CONTACT.d() ||
                        item.w() == of1.IMAGEGALLERY.d() ||
                        item.w() == of1.QUOTE.d() ||
                        item.w() == of1.STATIC_DATA.d() ||
                        item.w() == of1.HTML_TEMPLATE.d() ||
                        item.w() == of1.STORY.d()
                ) {

                    if (item.w() == of1.STATIC_DATA.d())
                        tempSections.put(item.B(), item);

                    else
                        tempSections.put(String.valueOf(item.w()), item);

                }
            }

            // HashMap order is unspecified, so the shown order of groups may differ between loads.
            ArrayList<gc1> list = new ArrayList<gc1>(tempSections.values());

           view.showFavourites(list);
        }
    }
    // ------------------------------- api methods -------------------------------

    public void openItem(gc1 section) {

        // Only the types kept by loadFavourites are handled; any other type does nothing on click.
        if (section.w() == of1.HTML_TEMPLATE.d()) {
            showLikedHtmlTemplatePages();
        } else if (section.w() == of1.WEB_URL.d()) {
            showLikedWebUrls();
        } else if (section.w() == of1.CONTACT.d()) {
            showLikedContacts();
        } else if (section.w() == of1.STORY.d()) {
            showLikedStory();
        } else if (section.w() == of1.QUOTE.d()) {
            showLikedQuotes();
        } else if (section.w() == of1.IMAGEGALLERY.d()) {
            showLikedMediaFiles();
        } else if (section.w() == of1.STATIC_DATA.d()) {
            showStaticData(section);
        }


    }


}
