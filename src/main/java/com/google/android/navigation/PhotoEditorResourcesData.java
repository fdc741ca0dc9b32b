/*
 * Holds the photo editor resources from the backend as one set per kind. It has only getters, each
 * returning the stored set itself, which stays null for any kind never assigned.
 */
package com.google.android.navigation;

import java.util.Set;

/**
 * The backend's photo editor resources: frame borders, image filters, special filters,
 * backgrounds, crop masks, overlays and stickers.
 */
public class PhotoEditorResourcesData {

    /**
     * These first three kinds are ImageSet rows, each set entry carrying its own list of images
     * under its id.
     */
    private Set<FrameBorderRes> frameBorders;
    private Set<ImageFilterRes> imageFilters;
    private Set<ImageSpecialFilterRes> imageSpecialFilters;
    private Set<BackgroundRes> backgrounds;
    private Set<CropmaskRes> cropmasks;
    private Set<OverlayRes> overlays;
    private Set<StickerRes> stickers;

    public Set<FrameBorderRes> getFrameBorders() {
        return frameBorders;
    }

    public Set<ImageFilterRes> getImageFilters() {
        return imageFilters;
    }

    public Set<ImageSpecialFilterRes> getImageSpecialFilters() {
        return imageSpecialFilters;
    }

    public Set<BackgroundRes> getBackgrounds() {
        return backgrounds;
    }

    public Set<CropmaskRes> getCropmasks() {
        return cropmasks;
    }

    public Set<OverlayRes> getOverlays() {
        return overlays;
    }

    public Set<StickerRes> getStickers() {
        return stickers;
    }
}
