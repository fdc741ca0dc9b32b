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

    public Set<Contact> getFirstPart() {
        return contacts;
    }

    public Set<Quote> getSecondPart() {
        return quotes;
    }

    public Set<SectionItem> getThirdPart() {
        return sections;
    }

    public Set<WebUrlItem> getFourthPart() {
        return webUrls;
    }

    public Set<MediaItem> getFifthPart() {
        return mediaFiles;
    }

    public Set<Story> getSixthPart() {
        return stories;
    }

    public Set<HtmlPage> getSeventhPart() {
        return htmlPages;
    }

    public AppConfig getEighthPart() {
        return app;
    }

    public Set<ImageSpecialFilter> getNinthPart() {
        return imageSpecialFilters;
    }

    public Set<SocialMediaLink> getTenthPart() {
        return socialMediaLinks;
    }

    public Set<HomeItem> getEleventhPart() {
        return menus;
    }
}
