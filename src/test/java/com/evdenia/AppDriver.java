/*
 * Drives Robolectric activities as a scripted user and writes a text transcript of each screen to
 * the given stream. launch builds the first activity and settles. step parses one verb:argument
 * string, acts on the showing dialog or the top activity, then settles. settle and waitFor repeat
 * frame and follow. frame advances the main looper 25 ms, runs computeScroll and can report
 * WebView pages as finished. follow echoes new toasts and analytics log lines, builds activities
 * for started intents onto the stack, and tears down finishing ones while delivering their
 * results. describe renders the top screen as text, and print emits it only when it changed.
 */
package com.evdenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionButton;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Uses the app as a person would: follows the activities it starts, lets network callbacks arrive,
 * prints each screen as its visible texts, and performs the steps tap:, menu:, type:, back, choose:,
 * pick:, swipe:, draw and wait.
 */
public class AppDriver {
    /**
     * Every transcript line goes here: screens, step echoes, toasts, analytics and intents that
     * leave the app.
     */
    private final PrintStream out;
    /**
     * Controllers in start order; the last one is the screen current() returns and the only one
     * kept resumed.
     */
    private final List<ActivityController<?>> stack = new ArrayList<>();
    /** activity started for a result -> the activity waiting for it and the request */
    private final Map<Activity, Object[]> requests = new HashMap<>();
    /**
     * Set by follow when an intent started for a result has no activity in the app; pick hands a
     * file back to it and clears it.
     */
    private Intent pendingRequest;
    private Activity pendingRequester;
    /**
     * How many entries of the ever-growing toast list have been echoed already, so follow prints
     * only the new ones.
     */
    private int toastsSeen;
    /**
     * Same as toastsSeen, for log lines under the analytics tag.
     */
    private int analyticsSeen;
    /**
     * Last page object reported finished per WebView, compared by reference; weak keys let
     * discarded views drop out.
     */
    private final Map<WebView, Object> loadedPages = new WeakHashMap<>();
    /** Whether pages count as loaded once asked for (the start command); tests finish them themselves. */
    public boolean finishPageLoads;
    /**
     * The text print last wrote; step writes it again when settling printed nothing new.
     */
    private String lastPrinted;
    /**
     * Counts actual writes by print, so step can tell whether settle printed.
     */
    private int prints;
    /** the pad or canvas the draw step drew on */
    private View drawnOn;

    public AppDriver(PrintStream out) {
        this.out = out;
    }

    /**
     * Null once the stack is empty, e.g. after the last activity finishes.
     */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * setup() takes the activity through create, start and resume; settling afterwards follows any
     * activity it starts, so the returned activity may not be the launched one.
     */
    public Activity launch(Class<? extends Activity> launcher) {
        stack.add(Robolectric.buildActivity(launcher).setup());
        settle(30);
        return current();
    }

    /**
     * Idles the main looper (advancing its clock with real time) and follows started activities
     * until the screen has stayed the same for half a second with no HTTP call running, at most
     * maxSeconds; then prints the screen.
     */
    public void settle(int maxSeconds) {
        // Null until the first description, so the first pass never counts as quiet.
        String last = null;
        int quiet = 0;
        // Each pass sleeps 25 ms, so maxSeconds * 40 passes; 20 quiet passes in a row are the half
        // second, e.g. maxSeconds 30 allows at most 1200 passes.
        for (int i = 0; i < maxSeconds * 40 && quiet < 20; i++) {
            frame();
            boolean moved = follow();
            // While an HTTP call runs the screen is not described at all, which resets quiet
            // below.
            String now = httpBusy() ? null : describe();
            // Any activity change, running call or differing text restarts the count; only an
            // identical screen adds one.
            quiet = moved || now == null || !now.equals(last) ? 0 : quiet + 1;
            last = now;
            // Real sleeping gives background threads wall time, since frame only moves the
            // looper's clock.
            pause(25);
        }
        // Writes nothing if the settled screen equals the one printed last.
        print();
    }

    /** Idles as settle does until the condition holds, at most maxSeconds; returns whether it holds. */
    public boolean waitFor(BooleanSupplier condition, int maxSeconds) {
        // Same pacing as settle, but prints nothing and ignores whether the screen is stable.
        for (int i = 0; i < maxSeconds * 40 && !condition.getAsBoolean(); i++) {
            frame();
            follow();
            pause(25);
        }
        // Checked once more so a condition that became true on the final pass still counts.
        return condition.getAsBoolean();
    }

    /**
     * Runs the main looper for 25 ms of its clock and lets scrolling views (drawer slides, pagers)
     * take their step, as drawing a frame would.
     */
    private void frame() {
        // Moves the main looper's clock by 25 ms and runs the tasks due by then, such as posted
        // callbacks and delayed messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        if (current() != null) {
            // Walks every view of the window, hidden ones included.
            for (View v : views(current().getWindow().getDecorView())) {
                v.computeScroll();
                if (finishPageLoads && v instanceof WebView) {
                    finishPageLoad((WebView) v);
                }
            }
        }
    }

    /** Robolectric's WebView loads nothing: report each new page as loaded, as a real one would. */
    private void finishPageLoad(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        // Prefers the last URL, then the last base-URL data, then the last plain data.
        Object page = shadow.getLastLoadedUrl() != null ? shadow.getLastLoadedUrl()
                : shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL() : shadow.getLastLoadData();
        // Reports each load once: the same object seen again on a later frame is skipped.
        if (page != null && page != loadedPages.get(web)) {
            loadedPages.put(web, page);
            if (web.getWebViewClient() != null) {
                // Passes null as the URL when the page came from data rather than a URL.
                web.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
            }
        }
    }

    public void print() {
        // The whole description is compared, so an unchanged screen is never written twice in a
        // row.
        String now = describe();
        if (!now.equals(lastPrinted)) {
            out.print(now);
            lastPrinted = now;
            prints++;
        }
    }

    /** OkHttp names its thread after the URL while a call runs. */
    private static boolean httpBusy() {
        // Looks at every live thread of the process, not just ones this driver started.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether any activity was started (inside or outside the app) or finished; toasts and
     * analytics lines alone do not count.
     */
    private boolean follow() {
        boolean moved = false;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<android.widget.Toast> toasts = app.getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            // The toast's text is read from its shadow's private field by reflection.
            out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
        }
        List<ShadowLog.LogItem> analytics = ShadowLog.getLogsForTag("AnalyticsLogger");
        for (; analyticsSeen < analytics.size(); analyticsSeen++) {
            out.println("analytics: " + analytics.get(analyticsSeen).msg);
        }
        Intent next;
        // Each call removes one intent from the application's queue of started activities.
        while ((next = app.getNextStartedActivity()) != null) {
            moved = true;
            // Captured before the stack changes, so it is the activity that made the start.
            Activity from = current();
            // every start from an activity is logged here too, plain ones with request code -1
            ShadowActivity.IntentForResult request = app.peekNextStartedActivityForResult();
            boolean forResult = false;
            // filterEquals compares action, data, type, component and categories but not extras;
            // the for-result entry is consumed only when it matches the intent just taken.
            if (request != null && request.intent.filterEquals(next)) {
                app.getNextStartedActivityForResult();
                forResult = request.requestCode >= 0;
            }
            // Null for implicit intents and for classes that are not activities of this app.
            Class<? extends Activity> target = appActivity(next);
            if (target == null) {
                out.println("intent: " + summary(next) + (forResult ? "   (waiting for its result)" : ""));
                if (forResult) {
                    pendingRequest = next;
                    pendingRequester = from;
                }
                // Nothing is pushed, so the same screen stays current.
                continue;
            }
            // Prints the screen being left, so the transcript shows the one the step acted on.
            print();
            if (from != null) {
                // Pauses the top before the new one resumes, keeping one resumed activity.
                top().pause();
            }
            // The intent is passed in so the new activity's getIntent sees its extras.
            ActivityController<?> started = Robolectric.buildActivity(target, next).setup();
            if (forResult) {
                // Keyed by the new activity: the requester and the intent it started, for
                // delivering the result when it finishes.
                requests.put(started.get(), new Object[]{from, next});
            }
            stack.add(started);
        }
        // Walks down so removing an entry never shifts the entries still to visit.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) {
                continue;
            }
            moved = true;
            boolean wasTop = i == stack.size() - 1;
            ActivityController<?> finished = stack.remove(i);
            (wasTop ? finished.pause() : finished).stop().destroy();
            Object[] request = requests.remove(activity);
            if (request != null && request[0] != null) {
                // Result code and data come from what the finished activity set, delivered against
                // the original intent.
                shadowOf((Activity) request[0]).receiveResult((Intent) request[1],
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            // A finished lower activity leaves the top as it is; only losing the top resumes the
            // next one.
            if (wasTop && !stack.isEmpty()) {
                top().resume();
            }
        }
        return moved;
    }

    /**
     * Expects a non-empty stack.
     */
    private ActivityController<?> top() {
        return stack.get(stack.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> appActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return null;
        }
        try {
            Class<?> c = Class.forName(component.getClassName(), false, getClass().getClassLoader());
            return Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Action (the text null when absent), data, type, then extras sorted by key with the standard
     * extra prefix dropped; nested intents recurse in braces, so a chooser prints like
     * android.intent.action.CHOOSER INTENT={android.intent.action.GET_CONTENT ...}.
     */
    private static String summary(Intent intent) {
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            s.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            s.append(" type=").append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                Object value = extras.get(key);
                s.append(' ').append(key.replace("android.intent.extra.", "")).append('=').append(
                        value instanceof Intent ? "{" + summary((Intent) value) + "}"
                                : value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
            }
        }
        return s.toString();
    }

    // ---------------------------------------------------------------- what the screen shows

    public Dialog dialog() {
        // Only the most recent dialog counts, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The screen as text: activity, toolbar title and menu, drawer items, visible texts, dialog. */
    public String describe() {
        Activity activity = current();
        if (activity == null) {
            return "== (no screen: the app has closed)\n";
        }
        StringBuilder s = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        View decor = activity.getWindow().getDecorView();
        for (View v : views(decor)) {
            // Toolbars appear only when shown, formatted like toolbar: Title  menu: A | B.
            if (v instanceof Toolbar && v.isShown()) {
                Toolbar toolbar = (Toolbar) v;
                s.append("toolbar: ").append(toolbar.getTitle()).append(titles(toolbar.getMenu(), "  menu: ")).append('\n');
            } else if (v instanceof NavigationView) {
                // Navigation views are listed even while their drawer is closed, since no shown
                // check is made.
                s.append("drawer").append(titles(((NavigationView) v).getMenu(), ": ")).append('\n');
            }
        }
        for (String text : texts(decor)) {
            s.append("  ").append(text).append('\n');
        }
        // Appears only after a draw step, and only while that view is still on screen.
        if (drawnOn != null && drawnOn.isShown()) {
            s.append("  drawing: ").append(inkedPixels(drawnOn)).append(" inked pixels\n");
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            s.append("dialog:\n");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                s.append("  ").append(text).append('\n');
            }
        }
        return s.toString();
    }

    /** Visible texts of a window, in layout order: [button], [hint of an empty field], (image button). */
    public List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : visibleViews(root)) {
            String text = label(v);
            if (text != null) {
                // An empty field shows its hint, so brackets mark it as something to fill.
                boolean button = v instanceof Button || (v instanceof EditText && ((EditText) v).length() == 0);
                texts.add(v instanceof ImageView ? "(" + text + ")" : button ? "[" + text + "]" : text);
            }
        }
        return texts;
    }

    /**
     * Checks run from the most specific kind down: the floating buttons before TextView and
     * ImageView, the pager before its plain group; the first matching branch sets the text.
     */
    private static String label(View v) {
        CharSequence text = null;
        if (v instanceof AddFloatingActionButton && v.getContentDescription() == null) {
            text = "+";
        } else if (v instanceof FloatingActionButton) {
            // the title, and the icon that shows the button's state (play or pause, like or un-like)
            int icon = ReflectionHelpers.getField(v, "mIcon");
            // An icon id of 0 adds nothing, so only the title is printed.
            text = ((FloatingActionButton) v).getTitle() + (icon == 0 ? "" : ": " + v.getResources().getResourceEntryName(icon));
        } else if (v instanceof VideoView) {
            ShadowVideoView video = Shadow.extract(v);
            // START and RESUME read as playing, PAUSE as paused, any other state as stopped.
            int state = video.getCurrentVideoState();
            text = "video: " + (video.getVideoURIString() != null ? video.getVideoURIString() : video.getVideoPath())
                    + (state == ShadowVideoView.START || state == ShadowVideoView.RESUME ? " playing"
                    : state == ShadowVideoView.PAUSE ? " paused" : " stopped");
        } else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            // Page numbers count from 1, e.g. item 0 of 3 pages prints pager: page 1 of 3.
            text = "pager: page " + (((ViewPager) v).getCurrentItem() + 1) + " of " + ((ViewPager) v).getAdapter().getCount();
        } else if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Button and EditText are TextViews too and land here; only an empty EditText uses its
            // hint.
            text = t.length() == 0 && t instanceof EditText ? t.getHint() : t.getText();
        } else if (v instanceof ImageView && v.isClickable()) {
            // Images that cannot be clicked yield null, so purely decorative pictures never show.
            text = v.getContentDescription();
        } else if (v instanceof WebView) {
            // what the page shows: its address, or the text of the HTML it was given
            ShadowWebView web = shadowOf((WebView) v);
            // Tags become spaces and whitespace collapses below, so the HTML reads as plain text;
            // base-URL data wins over plain data, which wins over the URL.
            text = web.getLastLoadDataWithBaseURL() != null
                    ? "page: " + web.getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ")
                    : web.getLastLoadData() != null ? "page: " + web.getLastLoadData().data.replaceAll("<[^>]*>", " ")
                    : web.getLastLoadedUrl() != null ? "page: " + web.getLastLoadedUrl() : null;
        }
        // Blank text yields null, so callers skip the view.
        if (text == null || text.toString().trim().isEmpty()) {
            return null;
        }
        String s = text.toString().replaceAll("\\s+", " ").trim();
        // Long text is cut: a 500-character label becomes its first 300 characters plus three
        // dots.
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    /**
     * Joins visible, titled items with " | ", putting the prefix before the first; returns an
     * empty string when none qualify.
     */
    private static String titles(Menu menu, String prefix) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && menu.getItem(i).getTitle() != null) {
                s.append(s.length() == 0 ? prefix : " | ").append(menu.getItem(i).getTitle());
            }
        }
        return s.toString();
    }

    /**
     * Inserting children right after their parent gives a depth-first, pre-order list in layout
     * order, hidden views included; e.g. root[A[a1,a2],B] gives root, A, a1, a2, B.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    all.add(i + 1 + c, group.getChildAt(c));
                }
            }
        }
        return all;
    }

    /** Views on screen (shown, not fully transparent and inside the window), in layout order. */
    private static List<View> visibleViews(View root) {
        // A hidden, fully transparent or off-window view excludes its whole subtree, since
        // children are only visited through it.
        List<View> visible = new ArrayList<>();
        // a page has no height on the host, where nothing is laid out inside it
        if (root.getVisibility() != View.VISIBLE || root.getAlpha() == 0
                || !(root instanceof WebView) && !root.getGlobalVisibleRect(new Rect())) {
            return visible;
        }
        visible.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int c = 0; c < group.getChildCount(); c++) {
                visible.addAll(visibleViews(group.getChildAt(c)));
            }
        }
        return visible;
    }

    // ---------------------------------------------------------------- steps

    /** Runs one step (tap:, menu:, type:, back, choose:, pick:, swipe:, draw, wait), then settles and prints. */
    public void step(String step) throws IOException {
        // Splits at the first colon only, so the argument may contain colons; steps without one,
        // such as back, get an empty argument.
        out.println("> " + step);
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        // Read before acting, so taps and back go to a showing dialog instead of the screen behind
        // it.
        Dialog dialog = dialog();
        switch (verb) {
            case "tap":
                View screen = dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
                // An argument like #3 taps the third row; anything else is matched against labels.
                if (arg.matches("#\\d+")) {
                    tapRow(screen, Integer.parseInt(arg.substring(1)));
                } else {
                    click(find(screen, arg));
                }
                break;
            case "choose":
                check(dialog != null, "no dialog is showing");
                click(find(dialog.getWindow().getDecorView(), arg));
                break;
            case "menu":
                menu(arg);
                break;
            case "type":
                type(arg);
                break;
            case "back":
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    current().onBackPressed();
                }
                break;
            case "pick":
                pick(new File(arg));
                break;
            case "swipe":
                swipe(arg);
                break;
            case "draw":
                draw();
                break;
            case "wait":
                // The condition never holds, so this always runs the full 3 seconds of frames and
                // follows.
                waitFor(() -> false, 3);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        // When settle wrote nothing because the screen did not change, the last screen is written
        // again so every step is followed by one.
        int printed = prints;
        settle(30);
        if (printed == prints) {
            out.print(lastPrinted);
        }
    }

    /** Finds the text on screen, scrolling the lists down, then up, as a person would when it is out of sight. */
    private View find(View root, String text) {
        // Scrolls down first, then up, up to 20 times each way, stopping a direction early once no
        // list can move.
        for (int direction : new int[]{1, -1}) {
            for (int scrolls = 0; scrolls < 20; scrolls++) {
                // Matched against label(), so the brackets and parentheses of texts() are not part
                // of the wanted text.
                View found = lookFor(root, text.trim());
                if (found != null) {
                    return found;
                }
                boolean moved = false;
                for (View v : views(root)) {
                    if (v instanceof RecyclerView && v.isShown() && v.canScrollVertically(direction)) {
                        // Half the list's height per scroll on every shown RecyclerView; other
                        // lists are not scrolled here.
                        v.scrollBy(0, direction * v.getHeight() / 2);
                        moved = true;
                    }
                }
                if (!moved) {
                    break;
                }
                // Lets the scroll lay out the newly visible rows before looking again.
                frame();
            }
        }
        throw new IllegalStateException("no visible \"" + text + "\" on\n" + describe());
    }

    private View lookFor(View root, String wanted) {
        // An exact, case-insensitive match anywhere wins over a partial one, so a label equal to
        // the text beats an earlier label containing it.
        List<View> views = visibleViews(root);
        for (View v : views) {
            if (wanted.equalsIgnoreCase(label(v))) {
                return v;
            }
        }
        for (View v : views) {
            String label = label(v);
            if (label != null && label.toLowerCase().contains(wanted.toLowerCase())) {
                return v;
            }
        }
        return null;
    }

    /** Taps the n-th row or cell (from 1) of the largest list or grid on screen, scrolled into sight. */
    private void tapRow(View root, int n) {
        // Picks by area among visible lists and grids, so a small side list does not win.
        View list = largest(root, v -> v instanceof RecyclerView || v instanceof AdapterView);
        check(list != null, "no list or grid on\n" + describe());
        if (list instanceof RecyclerView) {
            RecyclerView rows = (RecyclerView) list;
            check(n >= 1 && n <= rows.getAdapter().getItemCount(), "no row " + n + " in a list of " + rows.getAdapter().getItemCount());
            // Scrolling and a frame come first so the row's holder exists and is bound before it
            // is looked up.
            rows.scrollToPosition(n - 1);
            frame();
            click(rows.findViewHolderForAdapterPosition(n - 1).itemView);
        } else {
            AdapterView<?> rows = (AdapterView<?>) list;
            check(n >= 1 && n <= rows.getCount(), "no row " + n + " in a list of " + rows.getCount());
            rows.setSelection(n - 1);
            frame();
            // Child views cover only the visible window, so the index is shifted by the first
            // visible position, e.g. n 12 with position 8 first gives child 3.
            rows.performItemClick(rows.getChildAt(n - 1 - rows.getFirstVisiblePosition()), n - 1, rows.getItemIdAtPosition(n - 1));
        }
    }

    /** The largest view on screen of the kind, or null. */
    private static View largest(View root, Predicate<View> kind) {
        View largest = null;
        for (View v : visibleViews(root)) {
            // Strictly larger wins, so the first of equally large views in layout order is kept.
            if (kind.test(v) && (largest == null || v.getWidth() * v.getHeight() > largest.getWidth() * largest.getHeight())) {
                largest = v;
            }
        }
        return largest;
    }

    /** Clicks the nearest clickable view holding the target, or its row in a list. */
    private static void click(View target) {
        // Walks from the target toward the root; the first clickable view is clicked even when it
        // sits inside a list row.
        for (View v = target; v != null; ) {
            ViewParent parent = v.getParent();
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                // Rows of an AdapterView are often not clickable themselves, so the list's item
                // click runs with the row's position and id.
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        // Reached when the walk passes the root without finding anything to click.
        throw new IllegalStateException("nothing clickable holds " + label(target));
    }

    private void menu(String title) {
        // Shown toolbars are searched before navigation drawers, so a title found in both runs the
        // toolbar item.
        List<View> views = views(current().getWindow().getDecorView());
        for (View v : views) {
            if (v instanceof Toolbar && v.isShown()) {
                MenuItem item = item(((Toolbar) v).getMenu(), title);
                if (item != null) {
                    ((Toolbar) v).getMenu().performIdentifierAction(item.getItemId(), 0);
                    return;
                }
            }
        }
        for (View v : views) {
            if (v instanceof NavigationView) {
                MenuItem item = item(((NavigationView) v).getMenu(), title);
                if (item != null) {
                    if (v.getParent() instanceof DrawerLayout) {
                        ((DrawerLayout) v.getParent()).openDrawer(GravityCompat.START, false);
                        settle(5);
                    }
                    ((NavigationView) v).getMenu().performIdentifierAction(item.getItemId(), 0);
                    return;
                }
            }
        }
        throw new IllegalStateException("no toolbar or drawer item \"" + title + "\" on\n" + describe());
    }

    private static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Exact title only, case-insensitive and trimmed; unlike find, no partial matching.
            if (item.isVisible() && item.getTitle() != null && title.trim().equalsIgnoreCase(item.getTitle().toString())) {
                return item;
            }
        }
        return null;
    }

    /** Types into the search field: the toolbar's search action (expanded first) or a visible text field. */
    private void type(String text) {
        List<View> views = views(current().getWindow().getDecorView());
        for (View v : views) {
            if (v instanceof Toolbar && v.isShown()) {
                Menu menu = ((Toolbar) v).getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i).isVisible() && menu.getItem(i).getActionView() instanceof SearchView) {
                        menu.getItem(i).expandActionView();
                        // Idling lets the expanded action view attach before the query is set.
                        shadowOf(Looper.getMainLooper()).idle();
                        ((SearchView) menu.getItem(i).getActionView()).setQuery(text, true);
                        return;
                    }
                }
            }
        }
        // A SearchView precedes its own inner field in layout order, so it is found before that
        // field; a plain EditText gets the text without any submit.
        for (View v : visibleViews(current().getWindow().getDecorView())) {
            if (v instanceof SearchView) {
                ((SearchView) v).setQuery(text, true);
                return;
            } else if (v instanceof EditText) {
                ((EditText) v).setText(text);
                return;
            }
        }
        throw new IllegalStateException("no search field on\n" + describe());
    }

    /** Hands a file back to the pending image or file request, as a person choosing it would. */
    private void pick(File file) throws IOException {
        check(file.isFile(), "no file " + file.getAbsolutePath());
        check(pendingRequest != null, "no image or file request is waiting");
        Intent request = pendingRequest;
        // A chooser carries the real request inside its EXTRA_INTENT extra.
        Intent asked = Intent.ACTION_CHOOSER.equals(request.getAction())
                ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = null;
        if (output != null) {
            // a camera writes the picture into the file it was given
            try (OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                o.write(Files.readAllBytes(file.toPath()));
            }
        } else {
            // Without an output location the file comes back as the result's data URI.
            result = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
        }
        // Cleared before delivery, so a second pick fails until another request arrives.
        pendingRequest = null;
        // Delivered against the intent exactly as it was started, with RESULT_OK; the result is
        // null when the camera path wrote the file.
        shadowOf(pendingRequester).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Swipes the pager on screen to its next or previous page. */
    private void swipe(String to) {
        // Only next and previous are accepted.
        check(to.equals("next") || to.equals("previous"), "swipe:next or swipe:previous, not swipe:" + to);
        // Acts on the first visible pager in layout order.
        for (View v : visibleViews(current().getWindow().getDecorView())) {
            if (v instanceof ViewPager) {
                ViewPager pager = (ViewPager) v;
                // The smooth scroll is advanced by computeScroll in the frames of the following
                // settle.
                pager.setCurrentItem(pager.getCurrentItem() + (to.equals("next") ? 1 : -1), true);
                return;
            }
        }
        throw new IllegalStateException("no pager on\n" + describe());
    }

    /**
     * Draws one stroke with a finger across the middle of the pad or canvas on screen: the largest
     * view that is neither a group, a text nor an image.
     */
    private void draw() {
        View pad = largest(current().getWindow().getDecorView(),
                v -> !(v instanceof ViewGroup || v instanceof TextView || v instanceof ImageView || v instanceof WebView));
        check(pad != null, "no pad or canvas on\n" + describe());
        Rect r = new Rect();
        pad.getGlobalVisibleRect(r);
        long down = SystemClock.uptimeMillis();
        // Eleven events 20 ms apart: DOWN at 20% across and 30% down, UP at 80% and 70%, moves
        // between, e.g. i = 5 lands at 50% and 50%.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent touch = MotionEvent.obtain(down, down + i * 20, action,
                    r.left + r.width() * (0.2f + 0.06f * i), r.top + r.height() * (0.3f + 0.04f * i), 0);
            // Dispatched through the activity so touch routing works as for a real finger.
            current().dispatchTouchEvent(touch);
            touch.recycle();
        }
        // Remembered so describe reports the pad's inked pixels from now on.
        drawnOn = pad;
    }

    /** The pixels that the view draws itself, on nothing behind it. */
    private static int inkedPixels(View view) {
        // At least 1 by 1, so a view with no size still gives a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int inked = 0;
        for (int pixel : pixels) {
            // Any pixel with non-zero alpha counts, including the view's own background, so an
            // opaque background counts every pixel.
            inked += Color.alpha(pixel) == 0 ? 0 : 1;
        }
        return inked;
    }

    /** Draws the current screen (and a showing dialog over it) into a PNG file. */
    public File savePng(File file) throws IOException {
        View decor = current().getWindow().getDecorView();
        // The same minimum size as inkedPixels, for a window that is not laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Dims the screen behind the dialog, then centres the dialog's window on it.
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            // The quality argument does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return file.getAbsoluteFile();
    }

    /**
     * Failed preconditions stop the step with the given message.
     */
    private static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers can still see it; the caller's loop
            // carries on.
            Thread.currentThread().interrupt();
        }
    }
}
