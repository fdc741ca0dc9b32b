package com.google.android.navigation;

import java.util.Set;

/**
 * The backend's consolidated content of the app: its configuration row, menus, sections and the
 * items of every section.
 */
public class ConsolidateData {

    private Set<Contact> contacts;
    private Set<Quote> quotes;
    private Set<SectionItem> sections;
    private Set<WebUrlItem> webUrls;
    private Set<MediaItem> mediaFiles;
    private Set<Story> stories;
    private Set<HtmlPage> htmlPages;
    private AppConfig app;
    private Set<ImageSpecialFilter> imageSpecialFilters;
    private Set<SocialMediaLink> socialMediaLinks;
    private Set<HomeItem> menus;

    public Set<Contact> getContacts() {
        return contacts;
    }

    public Set<Quote> getQuotes() {
        return quotes;
    }

    public Set<SectionItem> getSections() {
        return sections;
    }

    public Set<WebUrlItem> getWebUrls() {
        return webUrls;
    }

    public Set<MediaItem> getMediaFiles() {
        return mediaFiles;
    }

    public Set<Story> getStories() {
        return stories;
    }

    public Set<HtmlPage> getHtmlPages() {
        return htmlPages;
    }

    public AppConfig getApp() {
        return app;
    }

    public Set<ImageSpecialFilter> getImageSpecialFilters() {
        return imageSpecialFilters;
    }

    public Set<SocialMediaLink> getSocialMediaLinks() {
        return socialMediaLinks;
    }

    public Set<HomeItem> getMenus() {
        return menus;
    }
}
