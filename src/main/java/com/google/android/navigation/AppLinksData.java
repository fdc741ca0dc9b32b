package com.google.android.navigation;

import java.util.Set;

/**
 * The backend's app link lists: all of the publisher's apps, the promoted ones and the ones
 * similar to this app.
 */
public class AppLinksData {

    private Set<AllAppLink> allAppLinks;
    private Set<PromotedAppLink> promotedAppLinks;
    private Set<SimilarAppLink> similarAppLinks;

    public Set<AllAppLink> getAllAppLinks() {
        return allAppLinks;
    }

    public Set<PromotedAppLink> getPromotedAppLinks() {
        return promotedAppLinks;
    }

    public Set<SimilarAppLink> getSimilarAppLinks() {
        return similarAppLinks;
    }
}
