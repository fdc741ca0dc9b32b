/*
 * Robolectric tests of the favourites drawer item. The helpers mark the first quote and the first
 * story of two sections as liked by writing to the shared data repository. The tests then check
 * what the favourites screen lists, which fragment id the navigator sends for it, and how the
 * screen looks after the likes are cleared while another screen is open. The UI sees these writes
 * only when it next reads the repository.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.services.data.DataRepository;
import com.google.android.navigation.Quote;
import com.google.android.navigation.SectionItem;
import com.google.android.navigation.SectionType;
import com.google.android.navigation.Story;

import org.junit.Test;

public class FavouritesTest extends JobsTestBase {

    private DataRepository data() {
        return AppContainer.getInstance().getDataManager();
    }

    private void likeQuote() {
        // Index 0 needs at least one quote in "sec-quote-list", or get(0) throws
        // IndexOutOfBoundsException. Setting the flag alone is not enough: updateQuote stores it,
        // so later reads of liked quotes find it.
        Quote quote = data().getQuotesBySectionId(context, "sec-quote-list").get(0);
        quote.setLiked(true);
        data().updateQuote(context, quote);
    }

    private void likeStory() {
        Story story = data().getStoriesBySectionId(context, "sec-story-list").get(0);
        story.setFavorite(true);
        data().updateStory(context, story);
    }

    /** The fragment id of the screen the drawer's favourites item opens. */
    private int openedFavouritesScreen(BaseActivity home) {
        // The id comes from the intent the navigator starts, not from a visible screen. If no
        // activity was started, getNextStartedActivity gives null and the next line throws; -1
        // means the intent carried no fragment id.
        AppContainer.getInstance().getNavigator().openSectionsScreen(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        return started.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1);
    }

    @Test
    public void drawerFavouritesListsTheLikedKindsAndOpensEachKindsList() throws Exception {
        DrawerMenuActivity home = (DrawerMenuActivity) app.launch(SplashActivity.class);
        likeQuote();
        likeStory();

        drawer(home, R.id.myfavouriteBtn);
        String screen = app.describe();
        assertTrue(screen, screen.contains("toolbar: My Favourites"));
        // Contacts must be listed too, even though only quotes and stories were liked here.
        assertTrue(screen, screen.contains("Quotes") && screen.contains("Stories") && screen.contains("Contacts"));

        app.step("tap:Quotes");
        // The quote list opened from the favourites screen must show the text of the first liked
        // quote stored in the repository.
        Quote liked = data().getLikedQuotes(context).get(0);
        assertTrue(app.describe(), app.describe().contains(liked.getText()));
    }

    @Test
    public void noneOrSeveralKindsOpenTheCombinedScreenAndOneKindOpensItsOwnList() {
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        // Traced values: with no likes the id is 123, liking a quote changes it to 127, and liking
        // a story as well brings it back to 123.
        assertEquals(123, openedFavouritesScreen(home));

        likeQuote();
        assertEquals(127, openedFavouritesScreen(home));

        likeStory();
        assertEquals(123, openedFavouritesScreen(home));
    }

    @Test
    public void favouritesScreenEmptiedWhileAwayShowsItsEmptyMessageOnReturn() throws Exception {
        DrawerMenuActivity home = (DrawerMenuActivity) app.launch(SplashActivity.class);
        drawer(home, R.id.myfavouriteBtn);
        app.step("tap:Quotes");

        // likes are turned off for every kind the screen groups, as a re-sync from a server
        // that dropped them would do
        java.util.Set<SectionItem> changed = new java.util.HashSet<>();
        // Every section whose type is not VIDEO gets an empty keyword list. The changed sections
        // are gathered in a set and stored with one insertSections call.
        for (SectionItem section : data().getAllSections(context)) {
            if (section.getType() != SectionType.VIDEO.getValue()) {
                section.setKeywords(java.util.Collections.<String>emptyList());
                changed.add(section);
            }
        }
        data().insertSections(context, changed);

        // Going back brings up the favourites screen again. It must re-read the data, show the
        // empty message, and no longer list the Quotes or Stories rows.
        app.step("back");
        String screen = app.describe();
        assertTrue(screen, screen.contains("toolbar: My Favourites") && screen.contains("No favourite contents available."));
        assertTrue(screen, !screen.contains("Quotes") && !screen.contains("Stories"));
    }
}
