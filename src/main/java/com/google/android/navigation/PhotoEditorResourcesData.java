package com.google.android.navigation;

import java.util.Set;

/**
 * The backend's photo editor resources: frame borders, image filters, special filters,
 * backgrounds, crop masks, overlays and stickers.
 */
public class PhotoEditorResourcesData {

    private Set<fb1> frameBorders;
    private Set<lb1> imageFilters;
    private Set<ob1> imageSpecialFilters;
    private Set<ta1> backgrounds;
    private Set<za1> cropmasks;
    private Set<xb1> overlays;
    private Set<pc1> stickers;

    public Set<fb1> getFirstPart() {
        return frameBorders;
    }

    public Set<lb1> getSecondPart() {
        return imageFilters;
    }

    public Set<ob1> getThirdPart() {
        return imageSpecialFilters;
    }

    public Set<ta1> getFourthPart() {
        return backgrounds;
    }

    public Set<za1> getFifthPart() {
        return cropmasks;
    }

    public Set<xb1> getSixthPart() {
        return overlays;
    }

    public Set<pc1> getSeventhPart() {
        return stickers;
    }
}
