package com.evdenia;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.services.data.DataRepository;
import com.google.android.navigation.Navigator;
import com.google.android.navigation.SectionItem;


import java.util.ArrayList;
import java.util.List;

/**
 * Opens the quote, story, contact and HTML page screens the way the app does (section tap through
 * Navigator.openSection, favourites through openChildActivity) and taps views without the driver, so
 * the intents they fire stay in Robolectric's record.
 */
public abstract class TextSectionsTestBase extends AppTestBase {
    protected DataRepository data() {
        return AppContainer.getInstance().getDataManager();
    }

    protected Navigator nav() {
        return AppContainer.getInstance().getNavigator();
    }


    /** Marks the stored content as older than the server's and starts the app again, which re-syncs it. */
    protected void resyncOnNextStart() {
        com.google.android.navigation.MediaHelper prefs = AppContainer.getInstance().getMediaHelper();
        // Lowering the saved consolidate timestamp by one puts the stored content behind the
        // server's, so the launch below syncs again. The key must hold a number.
        prefs.savePreference(context, "PREFKEY_TIMESTAMP_CONSOLIDATE", String.valueOf(prefs.getLong(context, "PREFKEY_TIMESTAMP_CONSOLIDATE") - 1));
        new AppDriver(System.out).launch(SplashActivity.class);
    }


    /** Launches the app (first sync) and opens the section as a tap on it in the home does. */
    protected void openSection(String sectionId) {
        // Launches only when no screen is current, so a later call opens the section over the
        // screen already shown.
        if (app.current() == null) {
            app.launch(SplashActivity.class);
        }
        for (SectionItem section : data().getAllSections(context)) {
            if (section.getId().equals(sectionId)) {
                // The section is saved before openSection, which is given null rather than a
                // section.
                nav().saveSection(context, section);
                nav().openSection((BaseActivity) app.current(), null);
                app.settle(20);
                return;
            }
        }
        // Reached when no synced section has the id.
        throw new AssertionError("no section " + sectionId);
    }

    /** Opens a fragment id in a child screen, as the favourites screen and the list rows do. */
    protected void openFragment(int fragmentId, Bundle bundle) {
        if (app.current() == null) {
            app.launch(SplashActivity.class);
        }
        // A given bundle is changed in place: the fragment id is written into the caller's object.
        Bundle b = bundle == null ? new Bundle() : bundle;
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", fragmentId);
        nav().openChildActivity(app.current(), b);
        app.settle(20);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(Class<T> type) {
        // Only fragments of the activity's own manager are searched, not child fragments; the
        // first of the type wins.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on\n" + app.describe());
    }

    protected String screen() {
        return app.describe();
    }

    /** Views shown in the current screen whose text or description is the label. */
    protected List<View> views(String label) {
        List<View> found = new ArrayList<>();
        collect(app.current().getWindow().getDecorView(), label, found);
        return found;
    }

    /** Scrolls the screen's list to the row showing rowText and taps the view so labelled in it. */
    protected Intent tapInRow(String rowText, String label) {
        RecyclerView list = null;
        // allViews walks breadth-first, so this keeps the RecyclerView nearest the root; the
        // screen must have one.
        for (View v : allViews(app.current().getWindow().getDecorView())) {
            list = list == null && v instanceof RecyclerView ? (RecyclerView) v : list;
        }
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Each position is scrolled to and the main looper idled, so its row is bound and
            // attached before the attached children are searched.
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                List<View> inRow = new ArrayList<>();
                List<View> button = new ArrayList<>();
                collect(list.getChildAt(c), rowText, inRow);
                collect(list.getChildAt(c), label, button);
                // The row text and the label must sit in the same row view; the first such row is
                // tapped.
                if (!inRow.isEmpty() && !button.isEmpty()) {
                    return click(button.get(0));
                }
            }
        }
        throw new AssertionError(label + " in the row " + rowText + " not on\n" + screen());
    }

    /** Picks an option of the showing list dialog; returns the intent it started. */
    protected Intent choose(String option) {
        // The showing dialog must be a framework AlertDialog with a list.
        android.widget.ListView options = ((android.app.AlertDialog) app.dialog()).getListView();
        for (int i = 0; i < options.getCount(); i++) {
            // Matched exactly against the item's string form, unlike views, which ignores case and
            // surrounding spaces.
            if (option.equals(String.valueOf(options.getItemAtPosition(i)))) {
                // Child i is taken as item i, so this holds while the list shows from its first
                // item.
                options.performItemClick(options.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                // Takes the started intent off Robolectric's record; null when the click started
                // nothing.
                return shadowOf(context).getNextStartedActivity();
            }
        }
        throw new AssertionError("no option " + option);
    }

    private static List<View> allViews(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // The size is read on each pass, so children appended here are visited in turn; hidden
        // views are included, unlike in collect.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) all.get(i)).getChildCount(); c++) {
                    all.add(((ViewGroup) all.get(i)).getChildAt(c));
                }
            }
        }
        return all;
    }

    private static void collect(View v, String label, List<View> found) {
        // A view that is not shown is skipped with its whole subtree.
        if (!v.isShown()) {
            return;
        }
        // A TextView is matched on its text only, never on its content description.
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        if (text != null && label.equalsIgnoreCase(text.toString().trim())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), label, found);
            }
        }
    }

    /** Taps the first view so labelled (or the row holding it); returns the intent it started. */
    protected Intent tap(String label) {
        List<View> found = views(label);
        assertNotNull(label + " not on\n" + screen(), found.isEmpty() ? null : found.get(0));
        return click(found.get(0));
    }

    private Intent click(View v) {
        // Climbs to the nearest clickable ancestor, so a label inside a row taps the row; the view
        // or an ancestor must be clickable.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context).getNextStartedActivity();
    }

    /** Picks a toolbar menu item by title; returns the intent it started. */
    protected Intent menu(String title) {
        Toolbar toolbar = app.current().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            MenuItem item = toolbar.getMenu().getItem(i);
            // Only visible items count, matched on the exact title, case included.
            if (item.isVisible() && title.contentEquals(item.getTitle())) {
                toolbar.getMenu().performIdentifierAction(item.getItemId(), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(context).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu item " + title + " on\n" + screen());
    }

    /** The text shared through ShareContentActivity by the intent. */
    protected static String sharedText(Intent intent) {
        assertNotNull("nothing was shared", intent);
        // The intent must carry a ShareContent under the PAYLOAD extra.
        com.google.android.navigation.ShareContent payload = intent.getParcelableExtra("PAYLOAD");
        return payload.getText();
    }
}
