package com.google.android.navigation;

import android.os.Bundle;
import android.view.View;

import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.List;

/**
 * Loads the media of the current section, or only the liked media, for the grid, list and gallery
 * screens, and opens the screen that fits the section type when an item is tapped.
 */
public class MediaPresenter extends BasePresenter {

    private final String tag = MediaPresenter.class.getSimpleName();

    BaseActivity activity;
    MediaView view;
    boolean favoritesOnly;

    public MediaPresenter(BaseActivity activity, MediaView view, boolean favoritesOnly) {
        super(activity, view);
        this.activity = activity;
        this.view = view;
        this.favoritesOnly = favoritesOnly;
    }

    /**
     * Both load and openGallery read through here, so a gallery position found by openGallery
     * indexes the same list the screen shows.
     */
    private List<MediaItem> getMediaItems() {
        if (favoritesOnly) {
            return AppContainer.getInstance().getDataManager().getLikedMediaFiles(activity);
        }
        return AppContainer.getInstance().getDataManager().getMediaFilesBySectionId(activity,
                AppContainer.getInstance().getNavigator().getSection(activity).getId());
    }

    @Override
    public boolean load() {
        List<MediaItem> mediaItems = getMediaItems();
        if (mediaItems == null) {
            return false;
        }

        // An empty favourites list still counts as loaded, so the view can show its empty message;
        // a section with fewer items than its minimum count is treated as not loaded.
        if (!favoritesOnly && (mediaItems.isEmpty()
                || AppContainer.getInstance().getNavigator().getSection(activity).getMinItemCount() > mediaItems.size())) {
            return false;
        }

        view.showMedia(mediaItems);
        return true;
    }

    /**
     * Searches the current section's media with the trimmed query. A null query leaves the shown
     * list unchanged.
     */
    public void search(String query) {
        if (query == null) {
            return;
        }
        query = query.trim();

        List<MediaItem> mediaItems = AppContainer.getInstance().getDataManager().getMediaFilesBySectionIdAndFilter(activity,
                AppContainer.getInstance().getNavigator().getSection(activity).getId(), query);
        view.showMedia(mediaItems);
    }

    /**
     * Opens the tapped item the way the section type asks for, as the mode 1 branches of the
     * navigator do for a section's first item. Liked media always open in the gallery.
     */
    public void onItemSelected(View itemView, MediaItem item) {
        // Blocks further taps on the item while the next screen opens.
        AppContainer.getInstance().getMediaHelper().disableClickTemporarily(itemView, 5);
        AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "MediaFile->show details", "Id=" + item.getId() + ", url=" + item.getFileName());

        Navigator navigator = AppContainer.getInstance().getNavigator();
        MediaHelper mediaHelper = AppContainer.getInstance().getMediaHelper();
        SectionItem section = navigator.getSection(activity);
        long type = section.getType();

        // The favourites check comes first, so a liked item opens in the gallery whatever the
        // section type.
        if (favoritesOnly || type == SectionType.IMAGEGALLERY.getValue()) {
            openGallery(item);
        } else if (type == SectionType.PHOTOFRAME.getValue()) {
            navigator.openPhotoFrame(activity, section.getTitle(), mediaHelper.buildImageUrl(activity, item.getFileName()),
                    mediaHelper.buildImageUrl(activity, section.getImageName()));
        } else if (type == SectionType.PHOTOEDITOR.getValue()) {
            navigator.openPhotoEditor(activity, section.getTitle(), mediaHelper.buildImageUrl(activity, item.getFileName()));
        } else if (type == SectionType.SOUNDS.getValue() || type == SectionType.AUDIO.getValue()) {
            mediaHelper.openAudioPlayer(activity, item.getTitle(), item.getFileName(), item.getLogo(), item.getPlaylist());
        } else if (type == SectionType.RINGTONE.getValue()) {
            mediaHelper.setAsRingtone(activity, item.getTitle(), item.getFileName(), item.getLogo());
        } else if (type == SectionType.PDF.getValue()) {
            mediaHelper.openPdfReader(activity, item.getTitle(), item.getFileName(), item.getLogo());
        } else if (type == SectionType.VIDEO.getValue()) {
            mediaHelper.openVideoPlayer(activity, item.getTitle(), item.getFileName(), item.getLogo());
        } else if (type == SectionType.WRITINGPAD.getValue()) {
            // Each fragment id picks a child screen. The item travels under
            // BUNDLE_KEY_IMAGEGALLERY_SELECTED, which ImagePuzzleFragment.imageName reads.
            openItemScreen(1123, item);
        } else if (type == SectionType.IMAGEPUZZLE.getValue()) {
            openItemScreen(1122, item);
        } else {
            openItemScreen(1101, item);
        }
    }

    /**
     * The gallery loads the same list as this presenter and opens at the item's place in it; an
     * item that is not in that list is shown on its own.
     */
    private void openGallery(MediaItem item) {
        // -1 means the item was not found in the list.
        int position = -1;
        List<MediaItem> mediaItems = getMediaItems();
        if (mediaItems != null) {
            for (int i = 0; i < mediaItems.size(); i++) {
                // Rows with a null id are skipped, never matched.
                if (mediaItems.get(i).getId() != null && mediaItems.get(i).getId().equals(item.getId())) {
                    position = i;
                    break;
                }
            }
        }

        // Not in the list, for example after the list changed, so the item opens on its own
        // screen.
        if (position < 0) {
            openItemScreen(1101, item);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 110);
        bundle.putInt("BUNDLE_KEY_IMAGEGALLERY_SELECTED_POSITION", position);
        // Tells the gallery which list to load, liked media or the section's media, matching
        // getMediaItems.
        bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", favoritesOnly);
        AppContainer.getInstance().getNavigator().openChildActivity(activity, bundle);
    }

    private void openItemScreen(int fragmentId, MediaItem item) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", fragmentId);
        bundle.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", item);
        AppContainer.getInstance().getNavigator().openChildActivity(activity, bundle);
    }
}
