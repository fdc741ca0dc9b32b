/*
 * Covers the contact sections (list, detail, single contact, liked contacts) and the HTML page
 * sections (list, detail, single page, liked pages). Content comes from the sections synced from
 * the test backend and is read or changed through data(). Screens are driven by tapping rows,
 * buttons and menu items; each action returns the intent it fired, or null when a picker appears
 * instead. In that case choose() picks one entry and returns the resulting intent. Likes are set
 * either through the UI or directly in data(), and the tests check they survive refreshes and
 * re-syncs.
 */
package com.evdenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.sections.htmlpage.details.HtmlPageDetailFragment;
import com.google.android.navigation.Contact;
import com.google.android.navigation.HtmlPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.TreeMap;

/** Issue 7: contacts list, contact detail, favourite contacts, contact intents, HTML page list, detail and favourites. */
public class ContactsHtmlPagesTest extends TextSectionsTestBase {
    /**
     * The text shown for the contact that has two numbers; tapping Call on it opens the number
     * picker instead of dialling.
     */
    private static final String FRONT_DESK = "Call 555-0100 or 555-0101";

    /**
     * Looks the id up among the list section's contacts only. When nothing matches, it returns the
     * first contact of the single-contact section whatever the id, which is how "ct-desk-1" is
     * found.
     */
    private Contact contact(String id) {
        for (Contact c : data().getContactsBySectionId(context, "sec-contact-list")) {
            if (c.getId().equals(id)) {
                return c;
            }
        }
        return data().getContactsBySectionId(context, "sec-contact-one").get(0);
    }

    /**
     * Setting the flag alone changes just this object; updateContact stores it so screens and
     * later lookups see the like.
     */
    private void like(Contact c) {
        c.setFavorite(true);
        data().updateContact(context, c);
    }

    /**
     * The index follows the order the data manager returns for the section.
     */
    private HtmlPage page(String sectionId, int index) {
        return data().getHtmlTemplatePagesBySectionId(context, sectionId).get(index);
    }

    private static void assertView(Intent intent, String uri) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    /**
     * The mail intent arrives wrapped in a chooser, so the real SENDTO intent is taken from
     * EXTRA_INTENT before its recipient is checked.
     */
    private static void assertMail(Intent chooser, String address) {
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + address, mail.getDataString());
        assertArrayEquals(new String[]{address}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    private ShadowWebView webView() {
        return shadowOf(fragment(HtmlPageDetailFragment.class).getView().<WebView>findViewById(R.id.webview));
    }

    @Test
    public void contactRowsShowTheTextAndDetailWithTheButtonTheirActionTypePicksAndSearchTheDetail() throws Exception {
        openSection("sec-contact-list");
        assertTrue(screen(), screen().contains(FRONT_DESK) && screen().contains("Open on weekdays, 9 to 5."));
        // A TreeMap sorts the rows by their text, which fixes the order in the expected string
        // below: the empty key first, then "Call", "Phone" and "Text".
        Map<String, String> buttons = new TreeMap<>();
        RecyclerView rows = ((com.malinskiy.superrecyclerview.SuperRecyclerView) fragment(
                com.evdenia.sections.contacts.list.ContactListFragment.class).getView().findViewById(R.id.recyclerView)).getRecyclerView();
        // A holder is created and bound for every adapter position, so rows the laid-out list
        // would not show are checked as well.
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(p));
            rows.getAdapter().bindViewHolder(row, p);
            TextView text = row.itemView.findViewById(R.id.TextView_contact);
            // Rows whose layout lacks the contact text view are skipped; a row that has the view
            // with empty text still counts and becomes the "" key.
            if (text != null) {
                StringBuilder shown = new StringBuilder();
                // Button labels are joined in the fixed order Call, SMS, Website, Map, Email, so a
                // row showing two buttons would appear as, for example, "CallEmail".
                for (int id : new int[]{R.id.Button_phoneCall, R.id.Button_msg, R.id.Button_website, R.id.Button_map, R.id.Button_email}) {
                    Button b = row.itemView.findViewById(id);
                    // A button counts only when its parent row of buttons is visible too; a hidden
                    // parent blanks every button in the row.
                    boolean shownRow = row.itemView.findViewById(R.id.LinearLayout_btnParent).getVisibility() == View.VISIBLE;
                    shown.append(shownRow && b.getVisibility() == View.VISIBLE ? b.getText() : "");
                }
                buttons.put(text.getText().toString(), shown.toString());
            }
        }
        // "Notice Board" (NONE, no contact text) shows no button
        assertEquals("{=, Call 555-0100 or 555-0101=Call, Phone 555-0103=Website, Phone 555-0104=Email, "
                + "Phone 555-0105=Map, Text 555-0102=SMS}", buttons.toString());

        // The search matches the detail text "Open on weekdays", so only the front-desk row
        // remains.
        app.step("type:weekdays");
        assertTrue(screen(), screen().contains(FRONT_DESK) && !screen().contains("Text 555-0102"));
    }

    @Test
    public void contactListActionsDialTextMailMapAndBrowseAndOfferThePickerForSeveralNumbers() throws Exception {
        openSection("sec-contact-list");
        // Null means no intent was fired because this contact has two numbers; the picker is then
        // answered with the second one.
        assertNull(tapInRow(FRONT_DESK, "Call"));
        Intent dial = choose("5550101");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550101", dial.getDataString());
        Intent sms = tapInRow("Text 555-0102", "SMS");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550102", sms.getDataString());
        assertMail(tapInRow("Phone 555-0104", "Email"), "mail@example.org");
        // The address is URL-encoded into the maps query, with spaces as %20 and the comma as %2C.
        assertView(tapInRow("Phone 555-0105", "Map"), "http://maps.google.co.in/maps?q=2%20Sample%20Road%2C%20Sample%20Town");
        assertView(tapInRow("Phone 555-0103", "Website"), "https://example.org/help");
    }

    @Test
    public void contactDetailFromTheListShowsTheFieldsWithTheirActionsAndSharesAndLikes() throws Exception {
        openSection("sec-contact-list");
        app.step("tap:Open on weekdays");
        for (String text : new String[]{"Front Desk", "Open on weekdays, 9 to 5.", "1 Sample Street, Sample Town", FRONT_DESK, "desk@example.org"}) {
            assertTrue(screen(), screen().contains(text));
        }
        android.widget.ImageView logo = app.current().findViewById(R.id.ImageView_logo);
        // The logo loads asynchronously from the backend, so the test waits for a bitmap drawable
        // rather than reading it at once.
        assertTrue("the logo comes from the stand-in", app.waitFor(() -> logo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 5));

        assertView(tap("Map"), "http://maps.google.co.in/maps?q=1%20Sample%20Street%2C%20Sample%20Town");
        assertNull(tap("Call"));
        assertEquals("tel:5550100", choose("5550100").getDataString());
        // SMS on this contact also opens the picker, and choosing the second number yields an
        // smsto URI.
        assertNull(tap("SMS"));
        assertEquals("smsto:5550101", choose("5550101").getDataString());
        assertMail(tap("Email"), "desk@example.org");
        // The shared text must equal Contact.toString() of the stored contact.
        assertEquals(contact("ct-call").toString(), sharedText(menu("Share")));
        menu("Favourite");
        assertTrue(contact("ct-call").isFavorite());
    }

    @Test
    public void singleContactSectionShowsItsContactWithTheWebsiteAndRefreshesKeepingTheLike() throws Exception {
        openSection("sec-contact-one");
        assertTrue(screen(), screen().contains("Help Desk") && screen().contains("https://example.org/desk"));
        assertView(tap("Website"), "https://example.org/desk");
        assertEquals("tel:5550110", tap("Call").getDataString());
        menu("Favourite");

        // The request count is taken before the refresh so the check below isolates the one sync
        // the swipe causes.
        int syncs = backend().getRequestCount("consolidate");
        SwipeRefreshLayout swipe = app.current().findViewById(R.id.swipeContainer);
        // The refresh listener is read from the layout's private mListener field and called
        // directly, as if the user had pulled down.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        app.settle(10);
        assertEquals(syncs + 1, backend().getRequestCount("consolidate"));
        assertTrue(screen(), screen().contains("Help Desk"));
        // The like set before the refresh must survive the fresh sync of the contact.
        assertTrue(contact("ct-desk-1").isFavorite());
    }

    @Test
    public void favouriteContactsListTheLikedOnesWithCallDialingAndSmsTexting() throws Exception {
        app.launch(SplashActivity.class);
        like(contact("ct-call"));
        like(contact("ct-msg"));
        // Fragment 126 shows the liked contacts; only ct-call and ct-msg are liked at this point,
        // so the email contact's row is absent.
        openFragment(126, null);
        assertTrue(screen(), screen().contains(FRONT_DESK) && !screen().contains("Phone 555-0104"));
        tapInRow(FRONT_DESK, "Call");
        assertEquals(Intent.ACTION_DIAL, choose("5550100").getAction());
        Intent sms = tapInRow("Text 555-0102", "SMS");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550102", sms.getDataString());

        like(contact("ct-email"));
        // The fragment is opened again so its list picks up the contact liked just above.
        openFragment(126, null);
        assertMail(tapInRow("Phone 555-0104", "Email"), "mail@example.org");
    }

    @Test
    public void htmlPageListSearchesTitleAndDescriptionAndOpensThePageWhichClosesItsLoadingDialogWhenLoaded() throws Exception {
        openSection("sec-html-list");
        assertTrue(screen(), screen().contains("toolbar: Help Pages") && screen().contains("Getting Started") && screen().contains("How the screens are laid out."));
        // The query matches a page description, not a title, and hides the pages it does not
        // match.
        app.step("type:items you like");
        assertTrue(screen(), screen().contains("Saving Favourites") && !screen().contains("Getting Started"));

        app.step("tap:Saving Favourites");
        // Index 2 is the third page of the section; the favourite check below expects its id to be
        // hp-3.
        assertEquals(page("sec-html-list", 2).getHtmlSource(), webView().getLastLoadDataWithBaseURL().data);
        // The loading dialog stays up after loadDataWithBaseURL until the page reports it has
        // finished.
        assertTrue(app.describe(), app.dialog() != null && app.describe().contains("Loading..."));
        // The web view client's finish callback is called by hand, and must close the dialog.
        webView().getWebViewClient().onPageFinished(null, null);
        assertNull(app.dialog());
        // The shared text is the page title followed by CRLF.
        assertEquals("Saving Favourites\r\n", sharedText(menu("Share")));
        menu("Favourite");
        assertEquals("hp-3", data().getLikedHtmlTemplatePages(context).get(0).getId());
    }

    @Test
    public void singleHtmlPageSectionShowsItsPageWithTheListsWebViewSetup() throws Exception {
        openSection("sec-html-one");
        WebView web = fragment(HtmlPageDetailFragment.class).getView().findViewById(R.id.webview);
        assertEquals(page("sec-html-one", 0).getHtmlSource(), webView().getLastLoadDataWithBaseURL().data);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(webView().getWebViewClient() != null && app.dialog() != null);
        webView().getWebViewClient().onPageFinished(null, null);
        assertNull(app.dialog());
        assertEquals("About This Content\r\n", sharedText(menu("Share")));
        menu("Favourite");
        assertTrue(page("sec-html-one", 0).isFavourite());
    }

    @Test
    public void favouriteHtmlPagesListTheLikedOnesOrSayThereAreNone() throws Exception {
        // With nothing liked, fragment 130 shows the not-found string.
        openFragment(130, null);
        assertTrue(screen(), screen().contains(context.getString(R.string.fav_htmltemplatepages_list_content_not_found)));
        HtmlPage using = page("sec-html-list", 1);
        using.setFavourite(true);
        data().updateHtmlTemplatePage(context, using);
        openFragment(130, null);
        assertTrue(screen(), screen().contains("Using Search") && !screen().contains("Getting Started"));
        app.step("tap:Using Search");
        assertEquals(using.getHtmlSource(), webView().getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void likedContactsAndPagesStayLikedAfterAReSync() {
        app.launch(SplashActivity.class);
        like(contact("ct-map"));
        HtmlPage page = page("sec-html-list", 0);
        page.setFavourite(true);
        data().updateHtmlTemplatePage(context, page);

        int syncs = backend().getRequestCount("consolidate");
        // Starting again with a re-sync must fetch consolidate exactly once more; the likes set
        // before it are then checked against the freshly synced rows.
        resyncOnNextStart();
        assertEquals(syncs + 1, backend().getRequestCount("consolidate"));
        assertTrue(contact("ct-map").isFavorite());
        assertTrue(page("sec-html-list", 0).isFavourite());
    }

    @Test
    public void websitesStoredWithoutASchemeOpenAsHttpFromTheListTheFavouritesAndTheDetail() throws Exception {
        app.launch(SplashActivity.class);
        Contact listed = contact("ct-website");
        listed.setWebsite("example.org/help");
        like(listed);
        Contact desk = contact("ct-desk-1");
        desk.setWebsite("example.org");
        data().updateContact(context, desk);

        openSection("sec-contact-list");
        assertView(tapInRow("Phone 555-0103", "Website"), "http://example.org/help");
        openFragment(126, null);
        assertView(tapInRow("Phone 555-0103", "Website"), "http://example.org/help");
        openSection("sec-contact-one");
        assertView(tap("Website"), "http://example.org");

        // With no website stored, the row's Website tap fires no intent.
        listed.setWebsite(null);
        data().updateContact(context, listed);
        openSection("sec-contact-list");
        assertNull(tapInRow("Phone 555-0103", "Website"));
    }
}
