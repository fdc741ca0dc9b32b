package com.google.android.navigation;

import java.util.Set;

/**
 * The backend's photo editor resources: frame borders, image filters, special filters,
 * backgrounds, crop masks, overlays and stickers.
 */
public class PhotoEditorResourcesData {

    private Set<FrameBorderRes> frameBorders;
    private Set<ImageFilterRes> imageFilters;
    private Set<ImageSpecialFilterRes> imageSpecialFilters;
    private Set<BackgroundRes> backgrounds;
    private Set<CropmaskRes> cropmasks;
    private Set<OverlayRes> overlays;
    private Set<StickerRes> stickers;

    public Set<FrameBorderRes> getFirstPart() {
        return frameBorders;
    }

    public Set<ImageFilterRes> getSecondPart() {
        return imageFilters;
    }

    public Set<ImageSpecialFilterRes> getThirdPart() {
        return imageSpecialFilters;
    }

    public Set<BackgroundRes> getFourthPart() {
        return backgrounds;
    }

    public Set<CropmaskRes> getFifthPart() {
        return cropmasks;
    }

    public Set<OverlayRes> getSixthPart() {
        return overlays;
    }

    public Set<StickerRes> getSeventhPart() {
        return stickers;
    }
}
