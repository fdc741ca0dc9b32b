/*
 * Exercises the quote and story sections: lists, single-item screens, search, favourites, sharing,
 * copying, liking, reloading and re-syncing, using helpers of TextSectionsTestBase such as
 * openSection, tap, menu, screen and data. Each test opens a section or a fragment id and acts
 * through visible labels. It then checks the stored Quote and Story objects, the clipboard, the
 * shared intents or the request counts the backend reports. Story bodies are read back from the
 * detail fragment's WebView shadow by webPage.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.sections.photoeditor.editor.text.TextEditorActivity;
import com.evdenia.sections.stories.details.StoriesDetailFragment;
import com.google.android.navigation.Quote;
import com.google.android.navigation.ShareContent;
import com.google.android.navigation.Story;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Issue 6: quotes list, quote detail, favourite quotes, stories list, story detail, favourite stories. */
public class QuotesStoriesTest extends TextSectionsTestBase {
    /**
     * Texts of two quotes in sec-quote-list; FIRST, with id q-list-1, is the row whose buttons tap
     * reaches first in the list tests.
     */
    private static final String FIRST = "Small steps every day add up to a long walk.";
    private static final String MORNING = "A quiet morning is a good start.";

    private String clipboard() {
        // Reads the text of the first item of the primary clip, so something must have been copied
        // before it is called.
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** What the story's WebView shows; it reads the text given to loadData as a URL, which a '#' ends. */
    private String webPage() {
        ShadowWebView web = shadowOf(fragment(StoriesDetailFragment.class).getView().<WebView>findViewById(R.id.webview));
        // Prefers what loadDataWithBaseURL received; for example a body with "Room #4" would come
        // back from the loadData path only as far as "Room ", which is why the last test needs the
        // whole text intact.
        return web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : web.getLastLoadData().data.split("#")[0];
    }

    /**
     * Linear search of the section's stored quotes by exact text; it returns the first match and
     * fails the test with the text as message when none matches.
     */
    private Quote quote(String text, String sectionId) {
        for (Quote q : data().getQuotesBySectionId(context, sectionId)) {
            if (q.getText().equals(text)) {
                return q;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * The quote list shows its quotes in the app typeface, and each row's share, copy, like and
     * share-as-image buttons act on that quote.
     */
    @Test
    public void quotesListShowsTheSectionQuotesWithShareCopyLikeAndShareAsImage() {
        openSection("sec-quote-list");
        assertTrue(screen(), screen().contains(FIRST) && screen().contains(MORNING));
        // Quote rows must use the typeface the navigator picks for the app.
        assertEquals(nav().getAppTypeface((BaseActivity) app.current()), ((TextView) views(FIRST).get(0)).getTypeface());

        // tap returns the Intent the button started, and sharedText reads the shared text out of
        // it.
        assertEquals(FIRST, sharedText(tap("Share as text")));
        tap("Copy");
        assertTrue(clipboard(), clipboard().startsWith(FIRST));
        tap("Like");
        // Liking the first row must store q-list-1 as the first liked quote.
        assertEquals("q-list-1", data().getLikedQuotes(context).get(0).getId());
        Intent editor = tap("Share as image");
        // Share as image opens TextEditorActivity with the quote text under BUNDLE_KEY_QUOTE.
        assertEquals(TextEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(FIRST, editor.getStringExtra("BUNDLE_KEY_QUOTE"));
    }

    @Test
    public void quoteSearchFiltersOnTheTextAndKeepsTheKeyboardUntilSubmitted() {
        openSection("sec-quote-list");
        Toolbar toolbar = app.current().findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
        // Without submitting, the query filters the list live; "MORNING" still finds "morning", so
        // matching ignores case.
        search.setQuery("MORNING", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(), screen().contains(MORNING) && !screen().contains(FIRST));
        // Live filtering keeps focus in the search field, so the keyboard stays up.
        assertTrue(search.hasFocus());
        search.setQuery("no such words", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen(), screen().contains(MORNING));
        // Submitting clears focus, which dismisses the keyboard, and "steps" matches FIRST.
        search.setQuery("steps", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(), screen().contains(FIRST));
        assertFalse(search.hasFocus());
    }

    /**
     * The single-quote screen offers its actions from the menu and re-syncs on pull-to-refresh,
     * keeping the like.
     */
    @Test
    public void singleQuoteSectionShowsItsQuoteWithShareCopyLikeAndPullToRefresh() throws Exception {
        openSection("sec-quote-one");
        String text = "Begin where you are.";
        assertTrue(screen(), screen().contains(text));

        assertEquals(text, sharedText(menu("Share as text")));
        // Share as image yields a ShareContent under PAYLOAD, and the screen's snackbar field is
        // read by reflection to check the progress text shown while the card is made.
        ShareContent image = menu("Share as image").getParcelableExtra("PAYLOAD");
        com.google.android.material.snackbar.Snackbar progress = ReflectionHelpers.getField(app.current(), "snackbar");
        assertEquals("Creating Quotes Image Card...", progress.getView().<TextView>findViewById(R.id.snackbar_text).getText().toString());
        assertEquals("image/*", image.getMimeType());
        // The stream URI must open, so the image file really exists.
        assertNotNull(context.getContentResolver().openInputStream(android.net.Uri.parse(image.getStreamUri())));
        menu("Copy");
        assertTrue(clipboard(), clipboard().startsWith(text));
        menu("Like");
        assertTrue(quote(text, "sec-quote-one").isLiked());

        int syncs = backend().getRequestCount("consolidate");
        SwipeRefreshLayout swipe = app.current().findViewById(R.id.swipeContainer);
        // Pull-to-refresh is triggered by calling SwipeRefreshLayout's private mListener; it must
        // send exactly one consolidate request, and the like must survive it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        app.settle(10);
        assertEquals(syncs + 1, backend().getRequestCount("consolidate"));
        assertTrue(screen(), screen().contains(text));
        assertTrue("the like survives the re-sync", quote(text, "sec-quote-one").isLiked());
    }

    @Test
    public void aQuoteImageWithNoStorageToSaveItInSaysSoAndSharesNothing() throws Exception {
        openSection("sec-quote-one");
        // a plain file where the DCIM folder goes: the app's storage folder cannot be made
        java.io.File dcim = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DCIM);
        assertTrue(dcim.renameTo(new java.io.File(dcim.getParentFile(), "DCIM-moved")));
        assertTrue(dcim.createNewFile());

        // menu returns null when no intent was started, so nothing is shared and only the toast
        // explains why.
        assertEquals(null, menu("Share as image"));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Something went wrong, Please share as text."));
    }

    @Test
    public void favouriteQuotesListTheLikedOnesDropAnUnlikedOneAndSayWhenThereAreNone() {
        // The screen under fragment id 127 lists liked quotes, and with none liked it shows the
        // favourites not-found text.
        openFragment(127, null);
        assertTrue(screen(), screen().contains(context.getString(R.string.fav_quote_list_content_not_found)));
        for (String text : new String[]{FIRST, MORNING}) {
            Quote q = quote(text, "sec-quote-list");
            // Likes are written to storage directly, and the screen is then reopened so it reads
            // them.
            q.setLiked(true);
            data().updateQuote(context, q);
        }
        openFragment(127, null);
        assertTrue(screen(), screen().contains(FIRST) && screen().contains(MORNING));
        assertEquals(FIRST, sharedText(tap("Share as text")));

        // Unliking on this screen removes the row at once; the second tap reaches MORNING, now
        // first, and the not-found text returns.
        tap("Like");
        assertFalse(screen(), screen().contains(FIRST));
        tap("Like");
        assertFalse(screen(), screen().contains(MORNING));
        assertTrue(screen(), screen().contains(context.getString(R.string.fav_quote_list_content_not_found)));
    }

    @Test
    public void storiesListShowsTitlesSearchesTheTitlesAndOpensTheTappedStory() throws Exception {
        openSection("sec-story-list");
        assertTrue(screen(), screen().contains("The Lost Key") && screen().contains("Night Train"));
        android.widget.ImageView thumbnail = app.current().findViewById(R.id.ImageView_logo);
        // Thumbnails load asynchronously, so the test waits up to 5 for the first row's bitmap
        // before searching.
        assertTrue("thumbnails come from the stand-in", app.waitFor(() -> thumbnail.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 5));
        // Search matches titles: "garden" keeps The Small Garden and drops The Lost Key.
        app.step("type:garden");
        assertTrue(screen(), screen().contains("The Small Garden") && !screen().contains("The Lost Key"));

        app.step("tap:The Small Garden");
        assertTrue(webPage(), webPage().contains("Sam planted three seeds"));
    }

    /**
     * A story body is fetched only when it is not stored yet or when Reload is chosen, and the
     * detail screen shares and likes the story.
     */
    @Test
    public void aStoryBodyIsFetchedOnlyWhenMissingOrOnReloadAndIsShared() throws Exception {
        openSection("sec-story-list");
        // The count is taken after the list loads; opening The Lost Key adds no fetch, while A
        // Walk in the Rain adds one, giving fetches + 1.
        int fetches = backend().getRequestCount("story");
        app.step("tap:The Lost Key");
        assertTrue(webPage().contains("Mia looked everywhere"));
        app.step("back");
        app.step("tap:A Walk in the Rain");
        assertTrue(webPage(), webPage().contains("The rain began"));
        assertEquals(fetches + 1, backend().getRequestCount("story"));
        // The fetched body is saved into story st-2.
        assertTrue(data().getStoryById(context, "st-2").getContent().contains("The rain began"));

        app.step("back");
        app.step("tap:A Walk in the Rain");
        // Reopening uses the stored body, and Reload forces a second fetch.
        assertEquals(fetches + 1, backend().getRequestCount("story"));
        menu("Reload");
        app.settle(10);
        assertEquals(fetches + 2, backend().getRequestCount("story"));

        String shared = sharedText(menu("Share"));
        // The shared text starts with the title and includes the body.
        assertTrue(shared, shared.startsWith("A Walk in the Rain") && shared.contains("The rain began"));
        menu("Like");
        assertTrue(data().getStoryById(context, "st-2").isFavorite());
    }

    @Test
    public void singleStorySectionFetchesItsBodyAndSharesLikesAndReloadsIt() throws Exception {
        openSection("sec-story-one");
        assertTrue(webPage(), webPage().contains("The keeper lit the lamp"));
        assertTrue(sharedText(menu("Share")).startsWith("The Lighthouse"));
        menu("Like");
        assertTrue(data().getStoryById(context, "st-5").isFavorite());
        // The count is taken after the first load, so Reload must add exactly one fetch.
        int fetches = backend().getRequestCount("story");
        menu("Reload");
        app.settle(10);
        assertEquals(fetches + 1, backend().getRequestCount("story"));
        assertTrue(webPage(), webPage().contains("The keeper lit the lamp"));
    }

    @Test
    public void favouriteStoriesListTheLikedOnesOrSayThereAreNone() throws Exception {
        // The screen under fragment id 128 lists favourite stories, and with none it shows the
        // not-found text.
        openFragment(128, null);
        assertTrue(screen(), screen().contains(context.getString(R.string.fav_story_list_content_not_found)));
        Story story = data().getStoryById(context, "st-3");
        story.setFavorite(true);
        data().updateStory(context, story);
        openFragment(128, null);
        assertTrue(screen(), screen().contains("The Small Garden") && !screen().contains("The Lost Key"));
        app.step("tap:The Small Garden");
        assertTrue(webPage(), webPage().contains("Sam planted three seeds"));
    }

    @Test
    public void likedQuotesAndStoriesStayLikedAfterAReSync() {
        openSection("sec-quote-list");
        tap("Like");
        Story story = data().getStoryById(context, "st-1");
        story.setFavorite(true);
        data().updateStory(context, story);

        int syncs = backend().getRequestCount("consolidate");
        // After one consolidate request on restart, the locally liked quote and favourite story
        // must both still be set.
        resyncOnNextStart();
        assertEquals(syncs + 1, backend().getRequestCount("consolidate"));
        assertEquals("q-list-1", data().getLikedQuotes(context).get(0).getId());
        assertTrue(data().getStoryById(context, "st-1").isFavorite());
    }

    /**
     * A row reused for a story without an image must not keep the thumbnail another story left in
     * it.
     */
    @Test
    public void aStoryWithoutAnImageShowsNoneInARowThatShowedAnotherStorysImage() throws Exception {
        app.launch(SplashActivity.class);
        Story garden = data().getStoryById(context, "st-3");
        garden.setImage("");
        data().updateStory(context, garden);
        openSection("sec-story-list");
        android.widget.ImageView thumbnail = app.current().findViewById(R.id.ImageView_logo);
        // Another row's bitmap is loaded first, so that after filtering the garden story may sit
        // in a row that held an image.
        assertTrue(app.waitFor(() -> thumbnail.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 5));
        app.step("type:garden");
        app.settle(5);
        android.view.View row = views("The Small Garden").get(0);
        // Climbs from the title text to the first ancestor containing an ImageView_logo, which is
        // the row.
        while (row.findViewById(R.id.ImageView_logo) == null) {
            row = (android.view.View) row.getParent();
        }
        assertEquals(null, row.<android.widget.ImageView>findViewById(R.id.ImageView_logo).getDrawable());
    }

    @Test
    public void aStoryBodyWithHashAndPercentSignsIsShownWhole() throws Exception {
        app.launch(SplashActivity.class);
        Story key = data().getStoryById(context, "st-1");
        // The body holds '#' and '%', and webPage returns it whole only when the WebView received
        // it intact.
        key.setContent("<p>Room #4 was 100% dark.</p><p>Mia found the key there.</p>");
        data().updateStory(context, key);
        openSection("sec-story-list");
        app.step("tap:The Lost Key");
        assertTrue(webPage(), webPage().contains("<p>Room #4 was 100% dark.</p><p>Mia found the key there.</p>"));
    }
}
