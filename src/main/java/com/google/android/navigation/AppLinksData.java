package com.google.android.navigation;

import java.util.Set;

/**
 * The backend's app link lists: all of the publisher's apps, the promoted ones and the ones
 * similar to this app.
 */
public class AppLinksData {

    private Set<ia1> allAppLinks;
    private Set<ma1> promotedAppLinks;
    private Set<pa1> similarAppLinks;

    public Set<ia1> getFirstPart() {
        return allAppLinks;
    }

    public Set<ma1> getSecondPart() {
        return promotedAppLinks;
    }

    public Set<pa1> getThirdPart() {
        return similarAppLinks;
    }
}
