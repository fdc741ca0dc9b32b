/*
 * Robolectric tests for the media sections. They cover the grid, list and detailed-list screens
 * with search and row taps, paging through the image gallery with the like, share and edit
 * buttons, and a like that must survive a content sync. The static helpers open a section by
 * saving it in the navigator and then asking the navigator to open the saved one. They then reach
 * the fragment shown in the container, its RecyclerView and the adapter's media items. Each helper
 * that acts settles the driver afterwards so the screen has caught up before assertions run.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.sections.imggallery.collections.detailedlist.MediaDetailedListFragment;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.evdenia.sections.imggallery.details.gallery.GalleryItemFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageGalleryFragment;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.MediaItem;
import com.google.android.navigation.SectionItem;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Issue 5, jobs 1 and 2: the media grid, lists and the image gallery on the stand-in's pictures. */
public class GalleryTest extends AppTestBase {

    /** Opens a section from the home screen as a tap in a sections list does (SectionsPresenter). */
    static void openSection(AppDriver app, String sectionId) {
        // The navigator and data calls below use the current activity as their context, so the app
        // is launched first when none is up.
        if (app.current() == null) {
            app.launch(SplashActivity.class);
        }
        AppContainer container = AppContainer.getInstance();
        // Only the section with a matching id is saved. If none matches, nothing is saved and
        // openSection opens whatever section the navigator already held. The bundle passed to it
        // is null.
        for (SectionItem section : container.getDataManager().getAllSections(app.current())) {
            if (section.getId().equals(sectionId)) {
                container.getNavigator().saveSection(app.current(), section);
            }
        }
        container.getNavigator().openSection((BaseActivity) app.current(), null);
        app.settle(30);
    }

    static Fragment screen(AppDriver app) {
        // Gives null when the container holds no fragment; callers then fail on the cast or on
        // getView.
        return ((AppCompatActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static RecyclerView rows(AppDriver app) {
        return ((SuperRecyclerView) screen(app).getView().findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /** The media rows the list shows (ad rows left out). */
    static List<MediaItem> shown(AppDriver app) {
        // getItemCount includes ad rows, so each position is checked with instanceof and only
        // MediaItem entries are kept, in adapter order.
        com.evdenia.base.BaseNativeAddRecyclerViewAdapter<?, ?> adapter = (com.evdenia.base.BaseNativeAddRecyclerViewAdapter<?, ?>) rows(app).getAdapter();
        List<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof MediaItem) {
                items.add((MediaItem) adapter.getItem(i));
            }
        }
        return items;
    }

    static void tapRow(AppDriver app, int position) {
        // Throws a NullPointerException if no view holder is bound at that position.
        rows(app).findViewHolderForAdapterPosition(position).itemView.performClick();
        app.settle(30);
    }

    private List<String> titles(List<MediaItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void gridAndListsShowTheSectionWithThumbnailsSearchAndTaps() throws Exception {
        openSection(app, "sec-gallery-grid");
        assertTrue(screen(app) instanceof MediaGridFragment);
        List<MediaItem> stored = AppContainer.getInstance().getDataManager().getMediaFilesBySectionId(context, "sec-gallery-grid");
        // The grid must list every stored item of the section, in stored order, compared by title.
        assertEquals(titles(stored), titles(shown(app)));
        ImageView thumbnail = rows(app).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.SquaredImageView_image);
        // Thumbnails load asynchronously. waitFor polls with a limit of 10 until the image view
        // holds a BitmapDrawable.
        assertTrue(app.waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable, 10));

        // Search filters by title. "Blue" leaves only "Blue Square", text that matches nothing
        // leaves an adapter with zero rows (ads included), and an empty query restores the list
        // before row 1 is tapped.
        app.step("type:Blue");
        assertEquals(List.of("Blue Square"), titles(shown(app)));
        app.step("type:nothing like this");
        assertEquals(0, rows(app).getAdapter().getItemCount());
        app.step("type:");
        tapRow(app, 1);
        // Tapping a grid row replaces the container's fragment with the image gallery.
        assertTrue(screen(app) instanceof ImageGalleryFragment);

        openSection(app, "sec-gallery-list");
        assertTrue(screen(app) instanceof MediaListFragment);
        assertTrue(app.describe(), app.describe().contains("Teal Square"));

        // In the detailed list, a row tap starts the photo editor activity instead of opening a
        // gallery.
        openSection(app, "sec-editor-list");
        assertTrue(screen(app) instanceof MediaDetailedListFragment);
        tapRow(app, 0);
        assertTrue(app.current() instanceof PhotoEditorActivity);
    }

    @Test
    public void galleryPagesThroughTheSectionWithLikeShareAndEdit() throws Exception {
        openSection(app, "sec-gallery-grid");
        tapRow(app, 2);
        ImageGalleryFragment gallery = (ImageGalleryFragment) screen(app);
        ViewPager pager = gallery.getView().findViewById(R.id.HackyViewPager_pager);
        // The pager opens on the tapped row's position, 2.
        assertEquals(2, pager.getCurrentItem());
        // Pages are held by the gallery's child fragment manager. The loop checks that no
        // GalleryItemFragment sits in the activity's own fragment manager.
        assertFalse(gallery.getChildFragmentManager().getFragments().isEmpty());
        for (Fragment f : ((AppCompatActivity) app.current()).getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof GalleryItemFragment);
        }

        pager.setCurrentItem(3);
        app.settle(10);
        // pageView finds the page by the title in its arguments, not by pager position.
        View page = pageView(gallery, "Orange Square");
        page.findViewById(R.id.fabLikeImage).performClick();
        app.settle(5);
        // Liking the shown page must make "Orange Square" the first liked media file in storage.
        assertTrue(AppContainer.getInstance().getDataManager().getLikedMediaFiles(context).get(0).getTitle().equals("Orange Square"));

        page.findViewById(R.id.fabShareImage).performClick();
        app.settle(10);

        // After going back and reopening at row 3, the like is read back from storage, so the
        // button's title must read "Un-Like".
        app.step("back");
        tapRow(app, 3);
        gallery = (ImageGalleryFragment) screen(app);
        page = pageView(gallery, "Orange Square");
        assertEquals("Un-Like", ((FloatingActionButton) page.findViewById(R.id.fabLikeImage)).getTitle());

        ShadowLog.clear();
        pager = gallery.getView().findViewById(R.id.HackyViewPager_pager);
        // A one-element array lets the anonymous listener record the latest scroll state, which
        // the lambda below then reads.
        int[] state = {0};
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int newState) {
                state[0] = newState;
            }
        });
        // Runs 21 smooth scrolls that alternate between pages 2 and 3. Each one waits until
        // computeScroll has driven the pager to SCROLL_STATE_IDLE. After all of them, exactly one
        // "AppUpdater" log line may mention "interstitial"; the log was cleared before the loop.
        for (int i = 0; i < 21; i++) {
            // a swipe: the pager settles on the next page as the screen draws its frames
            pager.setCurrentItem(i % 2 == 0 ? 2 : 3, true);
            ViewPager swiped = pager;
            assertTrue(app.waitFor(() -> {
                swiped.computeScroll();
                return state[0] == ViewPager.SCROLL_STATE_IDLE;
            }, 5));
        }
        assertEquals(1, ShadowLog.getLogsForTag("AppUpdater").stream().filter(l -> l.msg.contains("interstitial")).count());

        // The edit button on the page captured earlier must start the editor, with BUNDLE_KEY_URL
        // ending in the orange picture's path.
        page.findViewById(R.id.fabEditImage).performClick();
        app.settle(10);
        assertTrue(app.current() instanceof PhotoEditorActivity);
        assertTrue(app.current().getIntent().getStringExtra("BUNDLE_KEY_URL").endsWith("images/pic_orange.jpg"));
    }

    @Test
    public void aLikeOnTheSingleImageScreenIsKeptWhenTheContentSyncsAgain() {
        app.launch(SplashActivity.class);
        // The second item (index 1) of "sec-gallery-pager" is opened straight on the single-image
        // screen. openChildActivity gets fragment id 1101, with the item as the selected parcel.
        MediaItem item = AppContainer.getInstance().getDataManager().getMediaFilesBySectionId(context, "sec-gallery-pager").get(1);
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 1101);
        bundle.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", item);
        AppContainer.getInstance().getNavigator().openChildActivity(app.current(), bundle);
        app.settle(10);
        screen(app).getView().findViewById(R.id.fabLikeImage).performClick();
        app.settle(5);

        // The sync reports through a callback, and a one-element array carries its success flag
        // out to waitFor. A failed sync leaves the flag false, so the wait runs out and the
        // assertion fails.
        boolean[] synced = {false};
        AppContainer.getInstance().getToolsApiManager().updateConsolidateData(context, new LaunchCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(boolean success, String... messages) {
                synced[0] = success;
            }
        });
        assertTrue(app.waitFor(() -> synced[0], 20));
        List<MediaItem> liked = AppContainer.getInstance().getDataManager().getLikedMediaFiles(context);
        // After the sync exactly one media item must be liked, and it must have the opened item's
        // id.
        assertEquals(1, liked.size());
        assertEquals(item.getId(), liked.get(0).getId());
    }

    private View pageView(ImageGalleryFragment gallery, String title) {
        for (Fragment f : gallery.getChildFragmentManager().getFragments()) {
            // Every child fragment needs arguments with a MediaItem under this key, or a
            // NullPointerException follows. A title that no page has ends in an AssertionError.
            MediaItem item = f.getArguments().getParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED");
            if (item.getTitle().equals(title)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + title);
    }
}
