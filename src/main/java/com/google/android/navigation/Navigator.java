/*
 * Routes the app's screens. It turns the current app configuration, home item and section into
 * numeric fragment ids, stores them in a Bundle under BUNDLE_KEY_FRAGMENT_ID, and starts
 * ChildActivity, DrawerMenuActivity or a dedicated activity; createFragment maps the id back to a
 * Fragment. The current home item and section are written through the data manager by saveHomeItem
 * and saveSection and read back by getHomeItem and getSection, so a save must come before any
 * resolution that depends on it. The class also handles sharing, store links, permission-gated
 * actions that re-run themselves after a grant, background-name fallbacks and asynchronous font
 * loading on a handler thread created on first use.
 */
package com.google.android.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.ChildActivity;
import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.base.PermissionHelper;
import com.evdenia.base.TransparentToolbarChildActivity;
import com.evdenia.home.landing.verticalbuttons.MenuButtonsFragment;
import com.evdenia.home.landing.verticalmenu.MenuListFragment;
import com.evdenia.home.sections.SectionsFragment;
import com.evdenia.sections.aboutus.AboutUsFragment;
import com.evdenia.sections.aboutus.WebBrowserFragment;
import com.evdenia.sections.audio.RingtoneActivity;
import com.evdenia.sections.collage.CollageEditorActivity;
import com.evdenia.sections.contacts.details.ContactDetailFragment;
import com.evdenia.sections.contacts.list.ContactListFragment;
import com.evdenia.sections.contacts.list.FavContactListFragment;
import com.evdenia.sections.favourites.FavouritesFragment;
import com.evdenia.sections.htmlpage.details.HtmlPageDetailFragment;
import com.evdenia.sections.htmlpage.list.FavHtmlPageListFragment;
import com.evdenia.sections.htmlpage.list.HtmlPageListFragment;
import com.evdenia.sections.imggallery.collections.detailedlist.MediaDetailedListFragment;
import com.evdenia.sections.imggallery.collections.grid.FavMediaGridFragment;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageDetailFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageGalleryFragment;
import com.evdenia.sections.marketing.menu.AppLinksFragment;
import com.evdenia.sections.marketing.menu.AppListType;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoeditor.editor.text.TextEditorActivity;
import com.evdenia.sections.photoeditor.photoframe.PhotoFrameActivity;
import com.evdenia.sections.quotes.details.QuotesDetailFragment;
import com.evdenia.sections.quotes.list.FavQuotesListFragment;
import com.evdenia.sections.quotes.list.QuotesListFragment;
import com.evdenia.sections.staticdata.details.StaticDataDetailFragment;
import com.evdenia.sections.staticdata.list.FavStaticDataListFragment;
import com.evdenia.sections.staticdata.list.StaticDataListFragment;
import com.evdenia.sections.stories.details.StoriesDetailFragment;
import com.evdenia.sections.stories.list.FavStoriesListFragment;
import com.evdenia.sections.stories.list.StoriesListFragment;
import com.evdenia.sections.weburl.details.FullScreenBrowserLandscapeActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserPortraitActivity;
import com.evdenia.sections.weburl.details.WebUrlHtmlSourceFragment;
import com.evdenia.sections.weburl.details.WebUrlInternalFragment;
import com.evdenia.sections.weburl.list.FavWebUrlListFragment;
import com.evdenia.sections.weburl.list.WebUrlListFragment;
import com.evdenia.utils.ThemeIds;
import com.evdenia.widget.localgallery.LocalGalleryGridActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Extends BaseHelper, which supplies getAppContainer(). Almost every lookup goes through the
 * container's data manager, media helper, logger or analytics logger rather than through fields of
 * this class.
 */
public class Navigator extends BaseHelper {
    /**
     * Tag passed to the container's logger for errors raised here, such as an unknown section type
     * or a rejected external URL.
     */
    private final String logTag = Navigator.class.getSimpleName();
    /**
     * Holds the fragment manager and container id given to initSectionSession. It is null until
     * that method runs and is replaced on each later call.
     */
    SectionSession sectionSession;
    private boolean enabled = true;

    public Navigator(AppContainer appContainer) {
        super(appContainer);
    }

    /**
     * Maps the current section's type and mode to a fragment id for ChildActivity. Several types
     * open their own screen here and leave the result at -1, so callers must read -1 as "nothing
     * more to start". Mode 1 generally means a direct or single-item view and other modes a list.
     * For example, a QUOTE section in mode 1 yields 109 (QuotesDetailFragment in createFragment),
     * and in any other mode 108 (QuotesListFragment).
     */
    private int getFragmentIdForSection(BaseActivity baseActivity) {
        int fragmentId = -1;
        // The section is read back from the data manager's saved state, so saveSection must run
        // before this when a new section is chosen, as resolveHomeFragmentId does.
        SectionItem currentSection = getAppContainer().getNavigator().getSection(baseActivity);

        // For image galleries, mode 1 gives 110 (ImageGalleryFragment). Any other mode gives 112,
        // which createFragment turns into a list, detailed list or grid depending on the layout
        // setting and section type.
        if (currentSection.getType() == SectionType.IMAGEGALLERY.getValue()) {
            if (currentSection.getMode() == 1) {
                fragmentId = 110;
            } else {
                fragmentId = 112;
            }
        } else if (currentSection.getType() == SectionType.SECTION_YOUR_CREATIONS_GALLERY.getValue()) {

            // Opens the local gallery directly, possibly after a storage permission request. The
            // id stays -1, so openSection starts nothing else.
            AppContainer.getInstance().getNavigator().openLocalGallery(baseActivity);
        } else if(currentSection.getType() == SectionType.TEXTCARD.getValue()) {

            // Passes null text, so the text editor opens with only the section title. The
            // permission check inside may defer this until the user grants access.
            saveScreenshot(baseActivity, null);
        } else if(currentSection.getType() == SectionType.SECTION_IMAGE_COLLAGE_MAKER.getValue()) {

            // The collage maker has no fragment: its activity starts here and -1 is returned.
            baseActivity.startActivity(new Intent(baseActivity, CollageEditorActivity.class));
        } else if (currentSection.getType() == SectionType.WEB_URL.getValue()) {
            // Mode 1 means a single link: the section's first URL is opened at once through
            // openWebUrl. When the section has no URLs, nothing opens and -1 is returned.
            if (currentSection.getMode() == 1) {
                List<WebUrlItem> webUrls = getAppContainer().getDataManager().getWebUrlsBySectionId(baseActivity,
                        getAppContainer().getNavigator().getSection(baseActivity).getId());

                if (webUrls != null && webUrls.size() > 0) {
                    //we have single url, so open it
                    openWebUrl(baseActivity, webUrls.get(0));
                }
            } else {
                // 119 maps to WebUrlListFragment, which lists the section's links.
                fragmentId = 119;
            }
        } else if (currentSection.getType() == SectionType.QUOTE.getValue()) {
            if (currentSection.getMode() == 1) {
                fragmentId = 109;
            } else {
                fragmentId = 108;
            }
        } else if (currentSection.getType() == SectionType.STORY.getValue()) {
            // Stories: mode 1 gives 106 (detail fragment) and other modes give 107 (list
            // fragment).
            if (currentSection.getMode() == 1) {
                fragmentId = 106;
            } else {
                fragmentId = 107;
            }
        } else if (currentSection.getType() == SectionType.HTML_TEMPLATE.getValue()) {
            // HTML pages: 116 is the detail fragment and 115 the list.
            if (currentSection.getMode() == 1) {
                fragmentId = 116;
            } else {
                fragmentId = 115;
            }
        } else if (currentSection.getType() == SectionType.CONTACT.getValue()) {
            // Contacts: 114 is the detail fragment and 113 the list.
            if (currentSection.getMode() == 1) {
                fragmentId = 114;
            } else {
                fragmentId = 113;
            }
        } else if (currentSection.getType() == SectionType.STATIC_DATA.getValue()) {
            // Static data ignores the mode and always opens its list fragment.
            fragmentId = 131;
        }else if (currentSection.getType() == SectionType.WRITINGPAD.getValue()) {
            // Writing pad: mode 1 gives 1123, which createFragment maps to WritingPadFragment just
            // like launcher id 103. Other modes fall back to the media collection id 112.
            if (currentSection.getMode() == 1) {
                fragmentId = 1123;
            } else {
                fragmentId = 112;
            }

        } else if (currentSection.getType() == SectionType.SOUNDS.getValue() || currentSection.getType() == SectionType.AUDIO.getValue()) {
            // Sounds and audio share one branch. Mode 1 plays the section's first media file
            // directly and returns -1; any other mode lists the files with id 1121.
            if (currentSection.getMode() == 1) {
                List<MediaItem> mediaItems;
                mediaItems = getAppContainer().getDataManager().getMediaFilesBySectionId(baseActivity, currentSection.getId());
                // An empty media list opens nothing and leaves -1.
                if (mediaItems.size() > 0) {
                    MediaItem mediaItem = mediaItems.get(0);
                    // Only the first item is played; its playlist value is passed on to the media
                    // helper.
                    AppContainer.getInstance().getMediaHelper().openAudioPlayer(baseActivity, mediaItem.getTitle(),
                            mediaItem.getFileName(), mediaItem.getLogo(), mediaItem.getPlaylist());
                }
            } else {
                fragmentId = 1121;
            }
        } else if (currentSection.getType() == SectionType.RINGTONE.getValue()) {
            // Ringtone mode 1 applies the first media file as a ringtone through the media helper
            // instead of showing a screen.
            if (currentSection.getMode() == 1) {
                List<MediaItem> mediaItems;
                mediaItems = getAppContainer().getDataManager().getMediaFilesBySectionId(baseActivity, currentSection.getId());
                if (mediaItems.size() > 0) {
                    MediaItem mediaItem = mediaItems.get(0);
                    AppContainer.getInstance().getMediaHelper().setAsRingtone(baseActivity, mediaItem.getTitle(),
                            mediaItem.getFileName(), mediaItem.getLogo());
                }
            } else {
                fragmentId = 1121;
            }
        } else if (currentSection.getType() == SectionType.IMAGEPUZZLE.getValue()) {
            // Image puzzle: 1122 maps to ImagePuzzleFragment, the same fragment as launcher id
            // 104.
            if (currentSection.getMode() == 1) {
                fragmentId = 1122;
            } else {
                fragmentId = 112;
            }
        } else if (currentSection.getType() == SectionType.PDF.getValue()) {
            // PDF mode 1 opens the section's first file in the media helper's reader.
            if (currentSection.getMode() == 1) {
                List<MediaItem> mediaItems;
                mediaItems = getAppContainer().getDataManager().getMediaFilesBySectionId(baseActivity, currentSection.getId());
                if (mediaItems.size() > 0) {
                    MediaItem mediaItem = mediaItems.get(0);
                    AppContainer.getInstance().getMediaHelper().openPdfReader(baseActivity, mediaItem.getTitle(),
                            mediaItem.getFileName(), mediaItem.getLogo());
                }
            } else {
                fragmentId = 1121;
            }
        } else if (currentSection.getType() == SectionType.VIDEO.getValue()) {
            // Video mode 1 plays the section's first file in the media helper's player.
            if (currentSection.getMode() == 1) {
                List<MediaItem> mediaItems;
                mediaItems = getAppContainer().getDataManager().getMediaFilesBySectionId(baseActivity, currentSection.getId());
                if (mediaItems.size() > 0) {
                    MediaItem mediaItem = mediaItems.get(0);
                    AppContainer.getInstance().getMediaHelper().openVideoPlayer(baseActivity, mediaItem.getTitle(),
                            mediaItem.getFileName(), mediaItem.getLogo());
                }
            } else {
                fragmentId = 1121;
            }
        } else if (currentSection.getType() == SectionType.PHOTOFRAME.getValue()) {
            // Photo frame mode 1 builds two image URLs and opens PhotoFrameActivity with the
            // section title. The first media file becomes the frame and the section's own image
            // becomes the background.
            if (currentSection.getMode() == 1) {
                String sectionId = getSection(baseActivity).getId();
                List<MediaItem> mediaItems;
                mediaItems = getAppContainer().getDataManager().getMediaFilesBySectionId(baseActivity, sectionId);

                if (mediaItems.size() > 0) {

                    MediaItem mediaItem = mediaItems.get(0);
                    String filename = mediaItem.getFileName();
                    String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(baseActivity, filename);

                    String bgUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(baseActivity, getSection(baseActivity).getImageName());

                    AppContainer.getInstance().getNavigator().openPhotoFrame(baseActivity, getSection(baseActivity).getTitle(), url, bgUrl);
                }

            } else {
                fragmentId = 112;
            }
        } else if (currentSection.getType() == SectionType.PHOTOEDITOR.getValue()) {
            // Photo editor has three cases. Mode 1 edits the first media image, mode 0 opens the
            // editor with the CAPTURE_IMAGE marker in place of a URL, and any other mode lists
            // images with 112.
            if (currentSection.getMode() == 1) {
                String sectionId = getSection(baseActivity).getId();
                List<MediaItem> mediaItems;
                mediaItems = getAppContainer().getDataManager().getMediaFilesBySectionId(baseActivity, sectionId);

                if (mediaItems.size() > 0) {

                    MediaItem mediaItem = mediaItems.get(0);
                    String filename = mediaItem.getFileName();
                    String url = AppContainer.getInstance().getMediaHelper().buildImageUrl(baseActivity, filename);


                    AppContainer.getInstance().getNavigator().openPhotoEditor(baseActivity, getSection(baseActivity).getTitle(), url);
                }

            } else if (currentSection.getMode() == 0) {

                AppContainer.getInstance().getNavigator().openPhotoEditor(baseActivity, getSection(baseActivity).getTitle(), "CAPTURE_IMAGE");
            } else {
                fragmentId = 112;
            }
        } else {
            // Unknown types are only logged. The -1 result means openSection starts nothing.
            getAppContainer().getLogger().logError(logTag, "Error : Invalid Section Type = " + currentSection.getType());
        }

        return fragmentId;
    }

    /**
     * True only when the home item's keyword list holds an entry equal to value. A null item or a
     * null keyword list gives an empty list, and so false.
     */
    public boolean homeItemContains(HomeItem homeItem, String value) {
        return getHomeItemKeywords(homeItem).contains(value);
    }

    /**
     * The same exact-match test against a section's keywords; isSectionLiked uses it with the
     * LIKES keyword.
     */
    public boolean sectionContains(SectionItem section, String value) {
        return getSectionKeywords(section).contains(value);
    }

    /**
     * Android requires requestWindowFeature before the activity sets its content view, so this
     * must be called early in onCreate. The flag pair hides the status bar.
     */
    public void setFullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 117 maps to AboutUsFragment, which createFragment builds without the bundle.
     */
    public void openAboutUs(BaseActivity baseActivity) {
        Bundle mainBundle = new Bundle();
        mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 117);
        getAppContainer().getNavigator().openChildActivity(baseActivity, mainBundle);
    }

    /**
     * Tries the store app first through the market scheme. packageSuffix is appended to a fixed
     * package prefix.
     */
    public void openAppOnPlayStore(BaseActivity baseActivity, String packageSuffix) {
        String BASE_PACKAGE = "com.evdenia." + packageSuffix;
        try {
            baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BASE_PACKAGE)));
        } catch (android.content.ActivityNotFoundException anfe) {
            Bundle mainBundle = new Bundle();
            mainBundle.putString("BUNDLE_KEY_SCREEN_TITLE", "Google Play Store");
            mainBundle.putString("BUNDLE_KEY_WEBURL", "https://play.google.com/store/apps/details?id=" + BASE_PACKAGE);
            mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
            getAppContainer().getNavigator().openChildActivity(baseActivity, mainBundle);

        }
    }

    /**
     * The list type travels as its label under the AppPromotionPageType key; 134 maps to
     * AppLinksFragment.
     */
    public void openAppLinksPage(BaseActivity baseActivity, AppListType appListType) {
        AppContainer.getInstance().getAnalyticsLogger().logEvent(baseActivity, "openAppLinksPage->clicked", "Type=" + appListType.getLabel());

        Bundle mainBundle = new Bundle();
        mainBundle.putString("AppPromotionPageType", appListType.getLabel());
        mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 134);
        getAppContainer().getNavigator().openChildActivity(baseActivity, mainBundle);
    }

    /**
     * Starts ChildActivity with the app-wide theme key. The caller's Bundle is reused and
     * modified, and any BUNDLE_KEY_THEME it held is overwritten by the app theme. A null Bundle is
     * replaced with an empty one.
     */
    public void openChildActivity(Context context, Bundle data) {

        Bundle mainBundle = (data == null) ? new Bundle() : data;
        Intent intent = new Intent(context, ChildActivity.class);
        mainBundle.putLong("BUNDLE_KEY_THEME", getAppConfig(context).getThemeKey());
        intent.putExtras(mainBundle);
        context.startActivity(intent);
    }

    /**
     * Resolves the current section to a fragment id and opens it in ChildActivity.
     * getFragmentIdForSection may launch a screen itself and return -1, in which case nothing more
     * is started.
     */
    public void openSection(BaseActivity baseActivity, Bundle data) {
        Bundle mainBundle = (data == null) ? new Bundle() : data;
        // The section theme is written only when it is set, so a theme already in the caller's
        // Bundle survives when the section has none.
        if (getAppContainer().getNavigator().getSection(baseActivity).getTheme() != null) mainBundle.putLong("BUNDLE_KEY_THEME", getAppContainer().getNavigator().getSection(baseActivity).getTheme());
        int fragmentId = getFragmentIdForSection(baseActivity);

        if (fragmentId != -1) {
            mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", fragmentId);
            Intent intent = new Intent(baseActivity, ChildActivity.class);
            intent.putExtras(mainBundle);
            baseActivity.startActivity(intent);
        }

    }

    /**
     * The create-own-quote flag is set on every call, including the call from saveScreenshot.
     */
    public void openTextEditor(BaseActivity baseActivity, String title, String text) {

        Intent intent = new Intent(baseActivity, TextEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", title);
        intent.putExtra("BUNDLE_KEY_QUOTE", text);
        intent.putExtra("BUNDLE_KEY_CREATE_OWN_QUOTE", true);
        baseActivity.startActivity(intent);
    }

    /**
     * Used for the launcher screen; the Bundle carries the fragment id and app theme chosen by
     * openLauncherScreens.
     */
    public void openDrawerMenu(BaseActivity baseActivity, Bundle data) {
        Intent intent = new Intent(baseActivity, DrawerMenuActivity.class);
        intent.putExtras(data);
        baseActivity.startActivity(intent);
    }

    /**
     * onStart always fires. onComplete(true) fires when a launcher fragment was resolved and the
     * drawer activity was started, or when the first home item's section opened its own screen.
     * In every other case, onComplete(false) fires after the user dismisses the error dialog.
     */
    public void openLauncherScreens(BaseActivity baseActivity, LaunchCallback callback) {
        // Fired before any lookup or dialog, so the caller can react at once.
        callback.onStart();

        AppConfig appConfig = getAppContainer().getDataManager().getApp(baseActivity);
        if (appConfig != null) {

            // May save the first home item and its first section as current state, and may itself
            // launch a section screen, before it returns.
            int fragmentId = resolveLauncherFragmentId(baseActivity);

            if (fragmentId != -1) {
                Bundle mainBundle = new Bundle();
                // Uses the app-level theme, not a section theme.
                mainBundle.putLong("BUNDLE_KEY_THEME", appConfig.getThemeKey());
                mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", fragmentId);
                openDrawerMenu(baseActivity, mainBundle);

                callback.onComplete(true);
                return;
            }
            // Reaching this point with layout type 1 and a type 1 home item means
            // resolveHomeFragmentId got -1 back from getFragmentIdForSection.
            if (appConfig.getLayoutType() == 1 && getHomeItem(baseActivity).getType() == 1) {
                // the home item's first section has opened its own screen
                callback.onComplete(true);
                return;
            }
        } else {
            AppContainer.getInstance().getLogger().logError(logTag, "App not initializaed, could not call openLauncherScreens method");
        }

        // Shared failure path for a missing configuration and for an unresolved id. The Runnable
        // reports false only once the user presses OK.
        getAppContainer().getPreferences().showDialog(baseActivity, baseActivity.getString(R.string.error_check_internet_restart_app),
                false, "OK", null, new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(false);
                    }
                }, null);
    }

    /**
     * Opens LocalGalleryGridActivity when write-storage permission is already granted. Otherwise
     * it requests permission with code 102 and returns. After a grant the callback re-enters this
     * method, so the gallery opens on that second call; a refusal shows a toast.
     */
    public void openLocalGallery(BaseActivity baseActivity) {

        boolean canProceed = false;

        if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            canProceed = true;
        } else {
            // Request code 102 is shared by every permission-gated action in this class; the
            // callback receives the grant result.
            baseActivity.requestPermission(102, "Please provide permission to open Photo.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted, int requestCode) {
                    if (granted) {
                        openLocalGallery(baseActivity);
                    } else {
                        Toast.makeText(baseActivity, "Please provide permission to open Photo", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        if (canProceed) {

            Intent intent = new Intent(baseActivity, LocalGalleryGridActivity.class);

            // The gallery is rooted at the media helper's storage directory, passed as an absolute
            // path.
            intent.putExtra("ROOT_PATH", AppContainer.getInstance().getMediaHelper().getStorageDir(baseActivity).getAbsolutePath());

            baseActivity.startActivity(intent);
        }
    }

    /**
     * Opens the favourites view that fits the liked content. Each of seven liked-data kinds counts
     * once if it is non-empty. Two or more kinds open the combined FavouritesFragment (123),
     * exactly one kind opens that kind's own list, and none also opens 123. For example, only 3
     * liked stories gives a count of 1 and id 128, FavStoriesListFragment.
     */
    public void openSectionsScreen(BaseActivity baseActivity) {
        Bundle mainBundle=null;

        // Each liked list is fetched in full only to read its size.
        int favMediaSize = getAppContainer().getDataManager().getLikedMediaFiles(baseActivity).size();
        int favStoriesSize = getAppContainer().getDataManager().getLikedStories(baseActivity).size();
        int favQuotesSize = getAppContainer().getDataManager().getLikedQuotes(baseActivity).size();
        int favContactsSize = getAppContainer().getDataManager().getLikedContacts(baseActivity).size();
        int favUrlSize = getAppContainer().getDataManager().getLikedWebUrls(baseActivity).size();
        int favHtmlSize = getAppContainer().getDataManager().getLikedHtmlTemplatePages(baseActivity).size();
        int favStaticDataSize = getAppContainer().getDataManager().getLikedStaticData(baseActivity).size();

        int favSectionCount = 0;
        if ( favMediaSize > 0 ) {
            favSectionCount++;
        }

        if (favStoriesSize > 0 ) {
            favSectionCount++;
        }

        if (favQuotesSize > 0 ) {
            favSectionCount++;
        }

        if (favContactsSize > 0 ) {
            favSectionCount++;
        }

        if (favUrlSize > 0 ) {
            favSectionCount++;
        }

        if (favHtmlSize > 0 ) {
            favSectionCount++;
        }

        if (favStaticDataSize > 0 ) {
            favSectionCount++;
        }

        if ( favSectionCount > 1 ) {
            //multiple types, so show favourites screen
            mainBundle = new Bundle();
            mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 123);
        } else {
            //check is fav data is of single type
            if ( favMediaSize > 0 ) {
                //open media grid fragment with this data only
                mainBundle = new Bundle();
                mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 125);
            } else if ( favStoriesSize > 0 ) {
                //open stories list fragment with this data only
                mainBundle = new Bundle();
                mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 128);
            } else if ( favQuotesSize > 0 ) {
                //open quotes list fragment with this data only
                mainBundle = new Bundle();
                mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 127);
            } else if ( favContactsSize > 0 ) {
                //open contacts list fragment with this data only
                mainBundle = new Bundle();
                mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 126);
            } else if ( favUrlSize > 0 ) {
                //open Urls list fragment with this data only
                mainBundle = new Bundle();
                mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 129);
            } else if ( favHtmlSize > 0 ) {
                //open HTML list fragment with this data only
                mainBundle = new Bundle();
                mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 130);
            } else if ( favStaticDataSize > 0 ) {
                // Static-data favourites are grouped per section. One liked section opens its list
                // directly with id 133, and several fall back to the favourites screen.
                List<SectionItem> favSectionItems = getAppContainer().getDataManager().getLikedSectionsBySectionType(baseActivity, SectionType.STATIC_DATA.getValue());

                if (favSectionItems != null && favSectionItems.size() > 0) {
                    if (favSectionItems.size() > 1) {
                        mainBundle = new Bundle();
                        mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 123);
                    } else {
                        Bundle secBundle = new Bundle();
                        // The single liked section is handed over as the selected item for
                        // FavStaticDataListFragment.
                        secBundle.putParcelable("BUNDLE_KEY_SELECTED_ITEM", favSectionItems.get(0));
                        secBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 133);
                        getAppContainer().getNavigator().openChildActivity(baseActivity, secBundle);

                        // Returns early because this path has already started the activity.
                        return;
                    }
                } else {
                    // favStaticDataSize was positive but no liked static-data section came back,
                    // so nothing is opened.
                    return;
                }
            } else {
                //otherwise open Favourites screen
                mainBundle = new Bundle();
                mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 123);
            }
        }

        // openChildActivity adds the app theme to whichever Bundle was chosen above.
        getAppContainer().getNavigator().openChildActivity(baseActivity, mainBundle);
    }

    /**
     * url is either a real image URL or the CAPTURE_IMAGE marker passed by
     * getFragmentIdForSection.
     */
    public void openPhotoEditor(BaseActivity baseActivity, String title, String url) {

        Intent intent = new Intent(baseActivity, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_URL", url);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", title);
        baseActivity.startActivity(intent);

    }

    /**
     * url is the frame image and bgUrl the background, both already built through the media
     * helper.
     */
    public void openPhotoFrame(BaseActivity baseActivity, String title, String url, String bgUrl) {

        Intent intent = new Intent(baseActivity, PhotoFrameActivity.class);
        intent.putExtra("BUNDLE_KEY_URL", url);
        intent.putExtra("BUNDLE_KEY_BG_URL", bgUrl);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", title);
        baseActivity.startActivity(intent);

    }

    /**
     * Same market-then-web fallback as openAppOnPlayStore, but for this app's own package. The web
     * fallback uses the configured store URL when one is set.
     */
    public void rateApp(BaseActivity baseActivity) {
        final String appPackageName = baseActivity.getPackageName();
        try {
            baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {

            Bundle mainBundle = new Bundle();
            mainBundle.putString("BUNDLE_KEY_SCREEN_TITLE", "Google Play Store");
            mainBundle.putString("BUNDLE_KEY_WEBURL", getPlayStoreUrl(baseActivity));
            mainBundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
            getAppContainer().getNavigator().openChildActivity(baseActivity, mainBundle);
        }
    }


    /**
     * Passes the local file path, title and logo URL as SOUND_FILE_* extras.
     */
    public void openRingtone(BaseActivity baseActivity, String absoluteFilePath, String title, String url) {
        Intent intent = new Intent(baseActivity, RingtoneActivity.class);
        intent.putExtra("SOUND_FILE_ABS_PATH", absoluteFilePath);
        intent.putExtra("SOUND_FILE_TITLE", title);
        intent.putExtra("SOUND_FILE_LOGO", url);
        baseActivity.startActivity(intent);
    }

    /**
     * Like openChildActivity, but started for result with request code 100 and themed by the
     * current section instead of the app. The caller's Bundle is reused.
     */
    public void openChildActivityForResult(BaseActivity baseActivity, Bundle data) {
        Intent intent = new Intent(baseActivity, ChildActivity.class);
        Bundle mainBundle = (data == null) ? new Bundle() : data;
        SectionItem sectionItem = getAppContainer().getNavigator().getSection(baseActivity);
        if ( sectionItem != null ) {
            if ( sectionItem.getTheme() != null ) {
                mainBundle.putLong("BUNDLE_KEY_THEME", sectionItem.getTheme());
            }
        }
        intent.putExtras(mainBundle);
        baseActivity.startActivityForResult(intent, 100);
    }

    /**
     * Opens the text editor titled with the current section.
     */
    public void saveScreenshot(BaseActivity baseActivity, String data) {
        // The permission step matches openLocalGallery. Without write-storage access it requests
        // code 102 and returns; after a grant the callback calls this method again with the same
        // data, and a refusal does nothing.
        boolean canProceed = false;

        if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            canProceed = true;
        } else {
            baseActivity.requestPermission(102, "Please provide permission to save Screenshot.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted, int requestCode) {
                    if (granted) {
                        saveScreenshot(baseActivity, data);
                    }
                }
            });
        }


        if (canProceed) {
            // The title comes from the saved section. data may be null, as it is for text-card
            // sections.
            String sectionTitle=getSection(baseActivity).getTitle();

            getAppContainer().getNavigator().openTextEditor(baseActivity, sectionTitle, data);
        }
    }

    /**
     * Same as openChildActivityForResult, but hosts the fragment in
     * TransparentToolbarChildActivity, again with request code 100.
     */
    public void openTransparentChild(BaseActivity baseActivity, Bundle data) {
        Intent intent = new Intent(baseActivity, TransparentToolbarChildActivity.class);
        Bundle mainBundle = (data == null) ? new Bundle() : data;
        SectionItem sectionItem = getAppContainer().getNavigator().getSection(baseActivity);
        if ( sectionItem != null && sectionItem.getTheme() != null ) {
            mainBundle.putLong("BUNDLE_KEY_THEME", sectionItem.getTheme());
        }

        intent.putExtras(mainBundle);
        baseActivity.startActivityForResult(intent, 100);
    }

    public void shareApp(BaseActivity baseActivity, boolean fallbackNeeded) {

        // Logged before the permission check, so a call re-made after a grant logs the event a
        // second time.
        getAppContainer().getAnalyticsLogger().logEvent(baseActivity, "Home->share app", "Id=YOUR_APP_ID");

        boolean canProceed = false;

        if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            canProceed = true;
        } else {
            baseActivity.requestPermission(102, "Please provide permission to share app.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted, int requestCode) {
                    if (granted) {
                        shareApp(baseActivity, fallbackNeeded);
                    } else {
                        baseActivity.showToast(Gravity.CENTER_VERTICAL, "Please provide permission to share app.");
                    }
                }
            });
        }


        if (canProceed) {
            boolean applyFallback = true;
            String shareSubject = "Angel Wallpapers: HD Images, Free Pics download";
            String shareTitle = "Share App";

            String shareBody = "I just found this usefull app " + shareSubject + ". You can download this app from here " + getPlayStoreUrl(baseActivity);

            if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (getAppConfig(baseActivity) != null && getAppConfig(baseActivity).getLogoName() != null) {

                        // Cleared before the load starts, because the result arrives later in a
                        // callback; this stops the text-only fallback below from also firing.
                        applyFallback = false;
                        baseActivity.showProgressSnackbar(Gravity.CENTER_VERTICAL, "Please wait");

                        // The configured logo name is turned into a URL by buildImageUrl before
                        // loading.
                        getAppContainer().getMediaHelper().loadImage(baseActivity, AppContainer.getInstance().getMediaHelper().buildImageUrl(baseActivity, getAppConfig(baseActivity).getLogoName()), new Callback<Bitmap>() {
                                    @Override
                                    public void onLoading() {

                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        // On a failed load only the snackbar is dismissed; nothing
                                        // is shared.
                                        baseActivity.dismissSnackbar();

                                    }

                                    @Override
                                    public void onSuccess(Bitmap response) {
                                        // Writes the bitmap as PNG and returns a content URI. A
                                        // null URI shares nothing but still dismisses the
                                        // snackbar.
                                        Uri uri = getAppContainer().getMediaHelper().saveBitmapForSharing(baseActivity, response, Bitmap.CompressFormat.PNG);
                                        if (uri != null) {

                                            // When fallbackNeeded is true, the saved image is not
                                            // shared from this callback.
                                            if (!fallbackNeeded) {
                                                ShareContent shareContent = new ShareContent(shareTitle, shareSubject, shareBody, uri.toString(), "image/*", null, null);

                                                AppContainer.getInstance().getMediaHelper().shareContent(baseActivity, shareContent);
                                            }
                                        }

                                        baseActivity.dismissSnackbar();
                                    }
                                }
                        );
                    } else {
                        // With no logo configured, the bundled launcher icon is decoded and
                        // inserted into MediaStore to get a shareable content URI.
                        Bitmap bmpLaunch = BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.launcher);
                        String bmpUrl = MediaStore.Images.Media.insertImage(baseActivity.getContentResolver(), bmpLaunch, null, null);

                        // insertImage returns null when the insert fails. Uri.parse then throws
                        // NullPointerException, which the catch below absorbs, leaving
                        // applyFallback true so the text-only share is sent.
                        Uri uri = Uri.parse(bmpUrl);
                        if (uri != null) {
                            ShareContent shareContent = new ShareContent(shareTitle, shareSubject, shareBody, uri.toString(), "image/*", null, null);

                            AppContainer.getInstance().getMediaHelper().shareContent(baseActivity, shareContent);

                            applyFallback = false;
                        }
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

            }

            // Evaluated synchronously. When the logo path was taken, this is already false, and
            // the image share happens later in onSuccess, if at all.
            if (applyFallback) {

                ShareContent shareContent = new ShareContent("Share App:", shareSubject, shareBody, null, "text/plain", null, null);

                AppContainer.getInstance().getMediaHelper().shareContent(baseActivity, shareContent);
            }
        }
    }

    /**
     * Accepts only values starting with http, which covers https; anything else, including null,
     * is just logged. An interstitial ad is requested right after the browser is started.
     */
    public void openExternalUrl(BaseActivity baseActivity, String url) {
        if (url != null && url.startsWith("http")) {
            baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            //show interstitial ad
            getAppContainer().getAppUpdater().showInterstitialAd(baseActivity, null);
        } else {
            getAppContainer().getLogger().logError(logTag, "Invalid External Web Url=" + url);
        }
    }

    /**
     * Dispatches on the item's type, compared case-insensitively with each WebUrlType value. A
     * type that matches none of them opens nothing.
     */
    public void openWebUrl(BaseActivity baseActivity, WebUrlItem webUrlItem) {

        if (webUrlItem.getType().equalsIgnoreCase(WebUrlType.EXTERNAL.getValue())) {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(baseActivity, "WebUrl->show external url details", "Id=" + webUrlItem.getId());
            // A value that does not start with http is turned into a URL by the media helper's
            // buildImageUrl.
            String url = (webUrlItem.getUrl().startsWith("http")) ? webUrlItem.getUrl() : AppContainer.getInstance().getMediaHelper().buildImageUrl(baseActivity,webUrlItem.getUrl());
            AppContainer.getInstance().getNavigator().openExternalUrl(baseActivity, url);
        } else if (webUrlItem.getType().equalsIgnoreCase(WebUrlType.INTERNAL.getValue())) {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(baseActivity, "WebUrl->show internal url details", "Id=" + webUrlItem.getId());
            Bundle data = new Bundle();
            data.putParcelable("BUNDLE_KEY_WEBURL", webUrlItem);
            // 120 maps to WebUrlInternalFragment. It is started for result with code 100 and the
            // section theme.
            data.putInt("BUNDLE_KEY_FRAGMENT_ID", 120);
            AppContainer.getInstance().getNavigator().openChildActivityForResult(baseActivity, data);
        } else if (webUrlItem.getType().equalsIgnoreCase(WebUrlType.HTML_SOURCE.getValue())) {
            AppContainer.getInstance().getAnalyticsLogger().logEvent(baseActivity, "WebUrl->show html source details", "Id=" + webUrlItem.getId());
            Bundle data = new Bundle();
            data.putParcelable("BUNDLE_KEY_WEBURL", webUrlItem);
            // 121 maps to WebUrlHtmlSourceFragment.
            data.putInt("BUNDLE_KEY_FRAGMENT_ID", 121);
            AppContainer.getInstance().getNavigator().openChildActivityForResult(baseActivity, data);
        } else if (webUrlItem.getType().equalsIgnoreCase(WebUrlType.INTERNAL_FULLSCREEN_LANDSCAPE.getValue())) {
            // The full-screen variants skip ChildActivity and pass the whole item as a parcelable
            // extra.
            Intent intent = new Intent(baseActivity, FullScreenBrowserLandscapeActivity.class);
            intent.putExtra("BUNDLE_KEY_WEBURL", webUrlItem);
            baseActivity.startActivity(intent);
        } else if (webUrlItem.getType().equalsIgnoreCase(WebUrlType.INTERNAL_FULLSCREEN_PORTRAIT.getValue())) {
            Intent intent = new Intent(baseActivity, FullScreenBrowserPortraitActivity.class);
            intent.putExtra("BUNDLE_KEY_WEBURL", webUrlItem);
            baseActivity.startActivity(intent);
        }
    }

    /**
     * Created on first use by getFontHandler and reused for every later font request.
     */
    private Handler fontHandler = null;

    /**
     * Requests a downloadable font through the Google Play services font provider with
     * FontsContractCompat. Results arrive on the fonts handler thread, not the main thread, as
     * (true, typeface) or (false, null). A null callback is allowed.
     */
    public void loadFont(BaseActivity baseActivity, final String fontName, final FontLoader.FontCallback callback) {
        FontLoader fontLoader = new FontLoader(fontName);
        String queryString = fontLoader.buildQuery();

        // The certificate array resource FontRequest uses to verify the provider package.
        int fontRequestSetArrayId = R.array.com_google_android_gms_fonts_certs;

        // Provider authority and provider package for the font request.
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms",
                queryString, fontRequestSetArrayId);


        FontsContractCompat.requestFont(baseActivity, request,
                new FontsContractCompat.FontRequestCallback() {
                    @Override
                    public void onTypefaceRetrieved(Typeface typeface) {
                        if (callback != null) {
                            callback.onFontLoaded(true, typeface);
                        }
                    }

                    @Override
                    public void onTypefaceRequestFailed(int reason) {
                        if (callback != null) {
                            callback.onFontLoaded(false, null);
                        }
                    }
                },
                getFontHandler());
    }

    /**
     * Stores the chosen home item as current; getHomeItem reads it back, and resolveHomeFragmentId
     * depends on it.
     */
    public void saveHomeItem(Context context, HomeItem item) {
        AppContainer.getInstance().getDataManager().setCurrentMenu(context, item);
    }

    /**
     * Stores the current section; getSection, getFragmentIdForSection and the section-theme
     * lookups read it back.
     */
    public void saveSection(Context context, SectionItem item) {
        AppContainer.getInstance().getDataManager().setCurrentSection(context, item);
    }

    /**
     * Shares an invitation to an audio item. A blank url attaches the app logo or, lacking one,
     * the launcher icon; otherwise the image at url, resolved through buildImageUrl, is loaded and
     * attached. Permission handling and the text-only fallback follow shareApp, and each
     * ShareContent here carries an extra trailing value of 1.
     */
    public void shareAudio(BaseActivity baseActivity, String title, String url) {
        getAppContainer().getAnalyticsLogger().logEvent(baseActivity, "Home->share app", "Id=YOUR_APP_IDShare sound file" + title);

        boolean canProceed = false;

        if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            canProceed = true;
        } else {
            baseActivity.requestPermission(102, "Please provide permission to share media file link.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted, int requestCode) {
                    if (granted) {
                        shareAudio(baseActivity, title, url);
                    } else {
                        baseActivity.showToast(Gravity.CENTER_VERTICAL, "Please provide permission to share media file link.");
                    }
                }
            });
        }


        if (canProceed) {
            boolean applyFallback = true;
            String appName = "Angel Wallpapers: HD Images, Free Pics download";
            // The title is embedded in the body, subject and chooser title; a null title appears
            // as the text null.
            String shareBody = "Hey! checkout " + title + " audio in mobile app " + appName + ". You can download this app from here " + getPlayStoreUrl(baseActivity);
            String shareSubject = "Checkout " + title + " audio in " + appName + " Mobile Application";
            String shareTitle = "Share Audio " + title + " in " + appName;

            if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // A null or blank url means there is no item image, so the app's own image is
                    // used.
                    if (url == null || url.trim().length() <= 0) {
                        if (getAppConfig(baseActivity) != null && getAppConfig(baseActivity).getLogoName() != null) {

                            applyFallback = false;
                            baseActivity.showProgressSnackbar(Gravity.CENTER_VERTICAL, "Please wait");

                            getAppContainer().getMediaHelper().loadImage(baseActivity, AppContainer.getInstance().getMediaHelper().buildImageUrl(baseActivity, getAppConfig(baseActivity).getLogoName()), new Callback<Bitmap>() {
                                        @Override
                                        public void onLoading() {

                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            baseActivity.dismissSnackbar();

                                        }

                                        @Override
                                        public void onSuccess(Bitmap response) {
                                            Uri uri = getAppContainer().getMediaHelper().saveBitmapForSharing(baseActivity, response, Bitmap.CompressFormat.PNG);
                                            if (uri != null) {

                                                ShareContent shareContent = new ShareContent(shareTitle, shareSubject, shareBody, uri.toString(), "image/*", null, null, 1);

                                                AppContainer.getInstance().getMediaHelper().shareContent(baseActivity, shareContent);
                                            }

                                            baseActivity.dismissSnackbar();
                                        }
                                    }
                            );
                        } else {
                            Bitmap bmpLaunch = BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.launcher);
                            String bmpUrl = MediaStore.Images.Media.insertImage(baseActivity.getContentResolver(), bmpLaunch, null, null);

                            Uri uri = Uri.parse(bmpUrl);
                            if (uri != null) {
                                ShareContent shareContent = new ShareContent(shareTitle, shareSubject, shareBody, uri.toString(), "image/*", null, null, 1);

                                AppContainer.getInstance().getMediaHelper().shareContent(baseActivity, shareContent);

                                applyFallback = false;
                            }
                        }
                    } else {
                        // Cleared because the share now depends on the asynchronous image load; a
                        // failed load shares nothing.
                        applyFallback = false;
                        getAppContainer().getMediaHelper().loadImage(baseActivity, AppContainer.getInstance().getMediaHelper().buildImageUrl(baseActivity, url), new Callback<Bitmap>() {
                                    @Override
                                    public void onLoading() {

                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        baseActivity.dismissSnackbar();

                                    }

                                    @Override
                                    public void onSuccess(Bitmap response) {
                                        // The loaded item image is saved as PNG and shared only
                                        // when a content URI comes back.
                                        Uri uri = getAppContainer().getMediaHelper().saveBitmapForSharing(baseActivity, response, Bitmap.CompressFormat.PNG);
                                        if (uri != null) {

                                            ShareContent shareContent = new ShareContent(shareTitle, shareSubject, shareBody, uri.toString(), "image/*", null, null, 1);

                                            AppContainer.getInstance().getMediaHelper().shareContent(baseActivity, shareContent);
                                        }

                                        baseActivity.dismissSnackbar();
                                    }
                                }
                        );
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

            }

            // Still true only when a NullPointerException interrupted the image path before the
            // flag was cleared, for example after a failed MediaStore insert.
            if (applyFallback) {

                ShareContent shareContent = new ShareContent(shareTitle, shareSubject, shareBody, null, "text/plain", null, null, 1);

                AppContainer.getInstance().getMediaHelper().shareContent(baseActivity, shareContent);
            }
        }

    }

    /**
     * Delegates entirely to the media helper.
     */
    public void openFeedback(BaseActivity baseActivity) {
        AppContainer.getInstance().getMediaHelper().openFeedback(baseActivity);
    }

    /**
     * Cached app typeface. It stays null until an asynchronous load succeeds and is set back to
     * null when a load fails.
     */
    private Typeface typeface;

    /**
     * Returns the cached typeface, or DEFAULT_BOLD while none is cached. Every call made while the
     * cache is empty starts a new request, so several calls before the first result start several
     * loads. The field is written from the fonts handler thread.
     */
    public Typeface getAppTypeface(BaseActivity baseActivity) {

        if (typeface == null) {
            AppContainer.getInstance().getNavigator().loadFont(baseActivity, "Alegreya", new FontLoader.FontCallback() {
                @Override
                public void onFontLoaded(boolean loaded, Typeface typeface) {
                    Navigator.this.typeface = typeface;
                }
            });

            return Typeface.DEFAULT_BOLD;
        }

        return typeface;
    }

    /**
     * Starts the fonts HandlerThread on the first call and keeps its Handler, so one background
     * thread serves every font request.
     */
    private Handler getFontHandler() {
        if (fontHandler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            fontHandler = new Handler(handlerThread.getLooper());
        }
        return fontHandler;
    }

    /**
     * Picks the first launcher screen id, and layout type 1 takes precedence. In that case it
     * saves the first home item as current and defers to resolveHomeFragmentId. Otherwise the app
     * type selects 101 or 102 (MenuListFragment), 1011 (MenuButtonsFragment), 103
     * (WritingPadFragment) or 104 (ImagePuzzleFragment). An unmatched type, a missing config or an
     * empty menu list gives -1.
     */
    private int resolveLauncherFragmentId(BaseActivity baseActivity) {
        int fragmentId = -1;
        AppConfig appConfig = getAppContainer().getNavigator().getAppConfig(baseActivity);
        if ( appConfig != null ) {

            if (appConfig.getLayoutType() == 1) {
                List<HomeItem> homeItemList = getAppContainer().getDataManager().getAllMenus(baseActivity);
                if (homeItemList != null && homeItemList.size() > 0) {
                    //get first homeItem object
                    getAppContainer().getNavigator().saveHomeItem(baseActivity, homeItemList.get(0));
                    // resolveHomeFragmentId reads back the home item saved just above.
                    fragmentId = resolveHomeFragmentId(baseActivity);
                }
            } else if (appConfig.getAppType() == ThemeIds.MULTISCREEN) {
                fragmentId = 101;
            } else if ( appConfig.getAppType() == ThemeIds.MULTISCREEN_WITH_TILEBUTTONS) {
                fragmentId = 1011;
            } else if (appConfig.getAppType() == ThemeIds.MENU_LIST) {
                fragmentId = 102;
            } else if (appConfig.getAppType() == ThemeIds.WRITING_AR) {
                fragmentId = 103;
            } else if (appConfig.getAppType() == ThemeIds.JIGSAW) {
                fragmentId = 104;
            }
        }

        return fragmentId;
    }

    /**
     * The inverse of the id resolvers: builds the Fragment for an id and passes the Bundle
     * through. -1 or an unknown id returns null. Some ids share a fragment: 101 and 102, 1123 and
     * 103, 1122 and 104.
     */
    public Fragment createFragment(Context context, int fragmentId, Bundle bundle) {
        Fragment fragment = null;
        if ( fragmentId != -1 ) {

            if ( fragmentId == 101 || fragmentId == 102) {
                fragment = MenuListFragment.newInstance(bundle);
            } else if ( fragmentId == 1011) {
                fragment = MenuButtonsFragment.newInstance(bundle);
            } else if (fragmentId == 123) {
                fragment = FavouritesFragment.newInstance(bundle);
            } else if (fragmentId == 125) {
                fragment = FavMediaGridFragment.newInstance(bundle);
            } else if (fragmentId == 126) {
                fragment = FavContactListFragment.newInstance(bundle);
            } else if (fragmentId == 127) {
                fragment = FavQuotesListFragment.newInstance(bundle);
            } else if (fragmentId == 128) {
                fragment = FavStoriesListFragment.newInstance(bundle);
            } else if (fragmentId == 129) {
                fragment = FavWebUrlListFragment.newInstance(bundle);
            } else if (fragmentId == 130) {
                fragment = FavHtmlPageListFragment.newInstance(bundle);
            } else if (fragmentId == 105) {
                fragment = SectionsFragment.newInstance(bundle);
            } else if (fragmentId == 108) {
                fragment = QuotesListFragment.newInstance(bundle);
            } else if (fragmentId == 109) {
                fragment = QuotesDetailFragment.newInstance(bundle);
            } else if (fragmentId == 107) {
                fragment = StoriesListFragment.newInstance(bundle);
            } else if (fragmentId == 106) {
                fragment = StoriesDetailFragment.newInstance(bundle);
            } else if (fragmentId == 110) {
                fragment = ImageGalleryFragment.newInstance(bundle);
            } else if (fragmentId == 1101) {
                fragment = ImageDetailFragment.newInstance(bundle);
            }else if (fragmentId == 1123 || fragmentId == 103) {
                fragment = WritingPadFragment.newInstance(bundle);

            } else if (fragmentId == 112) {
                // Writes into the caller's Bundle before choosing the fragment, marking the
                // collection as a regular section rather than a favourites view.
                bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
                String layoutName = getLayoutName(context);
                // A layout setting of list in the section settings, compared case-insensitively,
                // takes priority over the section type.
                if (layoutName != null && layoutName.equalsIgnoreCase("list")) {
                    fragment = MediaListFragment.newInstance(bundle);
                } else if ( getSection(context).getType() == SectionType.PHOTOFRAME.getValue() || getSection(context).getType() == SectionType.PHOTOEDITOR.getValue() ) {
                    fragment = MediaDetailedListFragment.newInstance(bundle);
                } else {
                    //default is grid
                    fragment = MediaGridFragment.newInstance(bundle);
                }
            } else if (fragmentId == 113) {
                fragment = ContactListFragment.newInstance(bundle);
            } else if (fragmentId == 114) {
                fragment = ContactDetailFragment.newInstance(bundle);
            } else if (fragmentId == 117) {
                fragment = AboutUsFragment.newInstance();
            } else if (fragmentId == 118) {
                fragment = WebBrowserFragment.newInstance(bundle);
            } else if (fragmentId == 119) {
                fragment = WebUrlListFragment.newInstance(bundle);
            } else if (fragmentId == 120) {
                fragment = WebUrlInternalFragment.newInstance(bundle);
            } else if (fragmentId == 121) {
                fragment = WebUrlHtmlSourceFragment.newInstance(bundle);
            } else if (fragmentId == 115) {
                fragment = HtmlPageListFragment.newInstance(bundle);
            } else if (fragmentId == 116) {
                fragment = HtmlPageDetailFragment.newInstance(bundle);
            } else if (fragmentId == 131) {
                fragment = StaticDataListFragment.newInstance(bundle);
            } else if (fragmentId == 132) {
                fragment = StaticDataDetailFragment.newInstance(bundle);
            } else if (fragmentId == 133) {
                fragment = FavStaticDataListFragment.newInstance(bundle);
            } else if (fragmentId == 1122 || fragmentId == 104) {
                fragment = ImagePuzzleFragment.newInstance(bundle);
            } else if (fragmentId == 1121) {
                // 1121 uses the list fragment whatever the layout setting is.
                fragment = MediaListFragment.newInstance(bundle);
            } else if (fragmentId == 134) {
                fragment = AppLinksFragment.newInstance(bundle);
            }
        }

        return fragment;
    }

    /**
     * Reads the layout key from the section's JSON settings; for example, settings holding layout
     * set to grid give grid. Null or empty settings, invalid JSON and a missing key all return the
     * empty string.
     */
    public String getLayoutName(Context context) {
        try {
            String settings = getSection(context).getSettings();
            if (settings != null && settings.length() > 0) {
                return new JSONObject(settings).getString("layout");
            }
        } catch (Exception e) {
            // missing or malformed settings fall back to the default layout
        }
        return "";
    }

    /**
     * Exact, case-sensitive match against the entries of getCategories.
     */
    public boolean isWallpaperCategory(String categoryName) {

        return getCategories().contains(categoryName);
    }

    /**
     * Splits a fixed comma-separated string. With one entry and no commas this yields a
     * single-element list. Arrays.asList returns a fixed-size list, so callers cannot add or
     * remove entries.
     */
    public List<String> getCategories() {
        String CATEGORIES = "WALLPAPERS";

        List<String> myElements = Arrays.asList(CATEGORIES.split(","));

        return myElements;
    }

    /**
     * Never returns null. A missing item or keyword list yields the shared immutable empty list;
     * otherwise the item's own list is returned as is.
     */
    public List<String> getHomeItemKeywords(HomeItem item) {
        List<String> keywords = Collections.emptyList();
        if (item != null) {
            if (item.getKeywords() != null) {
                keywords = item.getKeywords();
            }
        }
        return keywords;
    }

    /**
     * The same null handling as getHomeItemKeywords, applied to a section.
     */
    public List<String> getSectionKeywords(SectionItem item) {
        List<String> keywords = Collections.emptyList();
        if (item != null) {
            if (item.getKeywords() != null) {
                keywords = item.getKeywords();
            }
        }
        return keywords;
    }

    /**
     * Removes every character outside A-Z, a-z and 0-9, so spaces and punctuation vanish; for
     * example, My App: 2 becomes MyApp2.
     */
    public String getAppName() {
        String APP_NAME = "Angel Wallpapers: HD Images, Free Pics download";

        return APP_NAME.replaceAll("[^a-zA-Z0-9]", "");
    }

    /**
     * A non-blank configured store URL wins. Otherwise the public store details address is built
     * from the running package name.
     */
    public String getPlayStoreUrl(BaseActivity baseActivity) {
        String defaultUrl = "";

        if (getAppConfig(baseActivity) == null || getAppConfig(baseActivity).getStoreUrl() == null ||
                getAppConfig(baseActivity).getStoreUrl().trim().length() <= 0) {
            defaultUrl = "https://play.google.com/store/apps/details?id=" + baseActivity.getPackageName();
        } else {
            defaultUrl = getAppConfig(baseActivity).getStoreUrl();
        }

        return defaultUrl;
    }

    /**
     * Returns the configured default image name when it is non-blank, otherwise the built-in file
     * name.
     */
    public String getDefaultImageName(BaseActivity baseActivity) {
        String defaultImage = "gradientwallpapers58_1586650514240.jpg";

        if (getAppConfig(baseActivity) == null || getAppConfig(baseActivity).getDefaultImageName() == null
                || getAppConfig(baseActivity).getDefaultImageName().trim().length() <= 0) {
            defaultImage = "gradientwallpapers58_1586650514240.jpg";
        } else {
            defaultImage = getAppConfig(baseActivity).getDefaultImageName();
        }

        return defaultImage;
    }

    /**
     * Reads the config from the data manager on every call. It may be null, and several callers
     * check for that before using it.
     */
    public AppConfig getAppConfig(Context context) {
        return AppContainer.getInstance().getDataManager().getApp(context);
    }

    /**
     * Returns an empty HomeItem when none is saved, so callers can use getters without a null
     * check.
     */
    public HomeItem getHomeItem(Context context) {
        HomeItem item = AppContainer.getInstance().getDataManager().getCurrentMenu(context);
        return (item == null) ? new HomeItem() : item;
    }

    /**
     * Never returns null. A saved section wins. Otherwise, when exactly one section is stored,
     * that section is used. In every other case (none, or several), an empty
     * SectionItem is returned. Because of this, null checks on the result in this class always
     * pass.
     */
    public SectionItem getSection(Context context) {
        SectionItem item = AppContainer.getInstance().getDataManager().getCurrentSection(context);
        if ( item == null ) {
            List<SectionItem> sections = getAppContainer().getDataManager().getAllSections(context);
            if ( sections != null && sections.size() == 1 ) {
                return sections.get(0);
            } else {
                return new SectionItem();
            }
        } else {
            return item;
        }
    }

    /**
     * Null until initSectionSession has run.
     */
    public SectionSession getSectionSession() {
        return sectionSession;
    }

    /**
     * Replaces any previous session with one bound to the given fragment manager and container id.
     */
    public void initSectionSession(FragmentManager fragmentManager, int containerId) {
        sectionSession = new SectionSession(fragmentManager, containerId);
    }

    /**
     * The cleaned app name plus the current epoch milliseconds; two calls in the same millisecond
     * give the same name.
     */
    public String generateUniqueName() {
        return getAppName() + "_" + System.currentTimeMillis();
    }

    /**
     * Background order: the current home item's background, then the app default image, then the
     * built-in file name. Blank values are skipped.
     */
    public String getFallbackBackground(BaseActivity baseActivity) {
        String background = "gradientwallpapers15_1586650514068.jpg";

        //check for home item background
        if (getHomeItem(baseActivity) != null && getHomeItem(baseActivity).getBackground() != null
                && getHomeItem(baseActivity).getBackground().trim().length() > 0) {
            background = getHomeItem(baseActivity).getBackground();
        } else {
            //else check app default image
            if (getAppConfig(baseActivity) != null && getAppConfig(baseActivity).getDefaultImageName() != null
                    && getAppConfig(baseActivity).getDefaultImageName().trim().length() > 0) {
                background = getAppConfig(baseActivity).getDefaultImageName();
            }
        }

        return background;
    }

    /**
     * Like getFallbackBackground, but the current section's image is checked first.
     */
    public String getBackgroundName(BaseActivity baseActivity) {
        String defaultBg = "gradientwallpapers9_1586650514066.jpg";

        if (getSection(baseActivity) != null && getSection(baseActivity).getImageName() != null
                && getSection(baseActivity).getImageName().trim().length() > 0) {
            defaultBg = getSection(baseActivity).getImageName();
        } else if (getHomeItem(baseActivity) != null && getHomeItem(baseActivity).getBackground() != null
                && getHomeItem(baseActivity).getBackground().trim().length() > 0) {
            defaultBg = getHomeItem(baseActivity).getBackground();
        } else if (getAppConfig(baseActivity) != null && getAppConfig(baseActivity).getDefaultImageName() != null
                && getAppConfig(baseActivity).getDefaultImageName().trim().length() > 0) {
            defaultBg = getAppConfig(baseActivity).getDefaultImageName();
        }

        return defaultBg;
    }

    /**
     * The default 105 opens SectionsFragment for the home item. A type 1 home item instead jumps
     * to its first section: that section is saved as current and mapped by
     * getFragmentIdForSection, which may launch a screen itself and return -1. A type 1 item with
     * no sections keeps 105.
     */
    public int resolveHomeFragmentId(BaseActivity baseActivity) {
        HomeItem item = getAppContainer().getNavigator().getHomeItem(baseActivity);
        int fragmentId = 105;

        //for home items of type 1, open the first of their sections directly
        if (item.getType() == 1) {
            List<SectionItem> sectionItems = getAppContainer().getDataManager().getSectionsByMenuId(baseActivity, item.getMenuId());

            if (sectionItems.size() > 0) {
                // Saved before mapping because getFragmentIdForSection reads the current section
                // back from storage.
                getAppContainer().getNavigator().saveSection(baseActivity, sectionItems.get(0));

                //get and open fragment type based on selected sectionItem
                fragmentId = getFragmentIdForSection(baseActivity);
            }
        }

        return fragmentId;
    }

    /**
     * True when the current section's keywords include LIKES exactly.
     */
    public boolean isSectionLiked(Context context) {
        boolean isLikeSection = false;

        SectionItem section = getSection(context);
        if (section != null) {
            isLikeSection = AppContainer.getInstance().getNavigator().sectionContains(section, "LIKES");
        }

        return isLikeSection;
    }
}
