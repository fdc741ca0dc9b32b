package com.google.android.navigation;

import java.util.List;

/**
 * View side of the media screens; the presenter pushes the media list to show through it.
 */
public interface MediaView extends BaseView {

    /**
     * May be empty: load passes an empty favourites list through to this method.
     */
    void showMedia(List<MediaItem> mediaItems);
}
