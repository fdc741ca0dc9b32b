/*
 * Drives the app through its sound, ringtone, video and PDF screens under Robolectric and checks
 * what each one does with the downloaded media file. The @Before hook records each MediaPlayer
 * that Robolectric creates into players. It also replaces the driver with one whose output goes
 * both to System.out and to the printed buffer, so tests can assert on the intent and toast lines
 * the driver reports. Each test opens a section through GalleryTest.openSection, acts through
 * click or driver steps, and reads results from shadows, the MediaHelper storage folder and the
 * main looper's clock. The last test walks a table of section ids and checks the screen each opens
 * and the screen its first row opens.
 */
package com.evdenia;

import static com.evdenia.GalleryTest.openSection;
import static com.evdenia.GalleryTest.rows;
import static com.evdenia.GalleryTest.screen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Instrumentation;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;


import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.sections.audio.RingtoneActivity;
import com.evdenia.sections.audio.SoundPlayerActivity;
import com.evdenia.sections.imggallery.collections.detailedlist.MediaDetailedListFragment;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageGalleryFragment;
import com.evdenia.sections.pdf.PdfReaderActivity;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoeditor.photoframe.PhotoFrameActivity;
import com.evdenia.sections.video.VideoPlayerActivity;
import com.google.android.navigation.ImagePuzzleFragment;
import com.google.android.navigation.MediaHelper;
import com.google.android.navigation.WritingPadFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 5, jobs 3 to 6: audio, ringtone, video and PDF from the stand-in's files, and which screen
 * each media section type and mode opens. Robolectric has no PDF engine (pdfium): ShadowPdfEngine
 * (HostShadows) reads the page count and page sizes from the file and renders blank pages.
 */
public class MediaPlayersTest extends AppTestBase {

    /**
     * Filled by the create listener set in mediaHost in creation order; tests take the last entry
     * as the player the current screen made.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Copy of every byte the driver prints; assertions search it for intent and toast lines, and
     * nothing clears it during a test.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void mediaHost() {
        // Registered before any screen opens, so players created while openSection runs are caught
        // too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Replaces the driver the base class built; each byte is written to System.out first and
        // then appended to printed, with the PrintStream set to autoflush.
        app = new AppDriver(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                System.out.write(b);
                printed.write(b);
            }
        }, true));
    }

    /**
     * Resolves a name inside the folder MediaHelper stores downloads in; the file does not have to
     * exist, which lets tests check for absence.
     */
    private File downloaded(String name) {
        return new File(AppContainer.getInstance().getMediaHelper().getStorageDir(context), name);
    }

    /**
     * Clicks a view of the current activity, then runs app.settle(10) so work the click starts has
     * run before the caller asserts.
     */
    private void click(int id) {
        app.current().findViewById(id).performClick();
        app.settle(10);
    }

    /**
     * Casts without a check, so the id must name a TextView on the current activity.
     */
    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    /**
     * Opening a single-sound section must download the file, start playback from the local copy,
     * and honour play/pause, seeking, a timed repeat, share and the ringtone button.
     */
    @Test
    public void soundPlaysTheDownloadedFileWithPauseSeekRepeatShareAndRingtone() throws Exception {
        openSection(app, "sec-sounds-one");
        assertTrue(app.current() instanceof SoundPlayerActivity);
        File file = downloaded("tone_high.wav");
        // The copy in the storage folder must match the source file under
        // stubs/backend/data/images byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/images/tone_high.wav")), Files.readAllBytes(file.toPath()));
        // Takes the most recently created player, which relies on the sound screen having made the
        // last one.
        MediaPlayer player = players.get(players.size() - 1);
        MediaHelper media = AppContainer.getInstance().getMediaHelper();
        // Playback must use MediaHelper's URI for the local file, compared through Robolectric's
        // DataSource form.
        assertEquals(DataSource.toDataSource(context, media.getFileUri(context, file)), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // The play/pause button toggles: the first click pauses, and the second must resume
        // playback.
        click(R.id.fabPlayPause);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        click(R.id.fabPlayPause);
        assertTrue(player.isPlaying());
        SeekBar seekBar = app.current().findViewById(R.id.seekBar);
        // The bar's max equals the track length, so progress maps straight to player position:
        // setting 15_000 and releasing must leave the position at 15_000 or later.
        assertEquals(20_000, seekBar.getMax());
        seekBar.setProgress(15_000);
        // The drag end is simulated by calling the listener directly, then the main looper is
        // idled so any work it posts runs before the position is read.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getCurrentPosition() >= 15_000);

        // Choosing 1 Minutes turns repeat on with an auto-stop time; the flag is stored through
        // MediaHelper under is_repeat_active.
        click(R.id.audio_player_repeat_image);
        app.step("choose:1 Minutes");
        assertTrue(media.getBoolean(context, "is_repeat_active"));
        // From position 15 s of a 20 s track, 10 seconds passes the end, so the player must have
        // started the track again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue("repeats at the end of the track", player.isPlaying());
        // A further 70 seconds makes 80 s since the choice, past the 60 s auto-stop: the flag must
        // be cleared and playback stopped at a track end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertFalse(media.getBoolean(context, "is_repeat_active"));
        assertFalse("stops at the end after the auto-stop time", player.isPlaying());

        click(R.id.fabShare);
        // The share button is checked through the SEND intent line the driver prints, including
        // its type.
        assertTrue(printed.toString(), printed.toString().contains("android.intent.action.SEND type=image/*"));
        click(R.id.fabRingtone);
        assertTrue(app.current() instanceof RingtoneActivity);
    }

    /**
     * Leaving the sound screen must end its auto-stop timer: 70 seconds after it is destroyed,
     * is_repeat_active is still true because nothing cleared it.
     */
    @Test
    public void anAutoStopTimeEndsWithTheClosedSoundScreen() throws Exception {
        openSection(app, "sec-sounds-one");
        Activity player = app.current();
        click(R.id.audio_player_repeat_image);
        app.step("choose:1 Minutes");
        app.step("back");
        app.settle(5);
        // Back must destroy the player screen before the clock is advanced.
        assertTrue(player.isDestroyed());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertTrue(AppContainer.getInstance().getMediaHelper().getBoolean(context, "is_repeat_active"));
    }

    /**
     * Setting a ringtone needs the write-settings permission; without it the app must ask for it,
     * with it the app must register the file and make it the default.
     */
    @Test
    public void ringtoneIsSetThroughTheRingtoneManagerOnceSystemSettingsMayBeWritten() throws Exception {
        openSection(app, "sec-ringtone-one");
        assertTrue(app.current() instanceof RingtoneActivity);
        assertTrue(app.describe().contains("Soft Ring"));
        // "Modify system settings" is an app op the user allows in the system settings
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // With the write-settings app op denied, the tap must send the user to
        // MANAGE_WRITE_SETTINGS and leave the default ringtone unset.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        app.step("tap:Set as Ringtone");
        assertTrue(printed.toString().contains("intent: android.settings.action.MANAGE_WRITE_SETTINGS package:"));
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));

        // Once the op is allowed, the same tap must insert a MediaStore row with the title and
        // IS_RINGTONE set, make it the default and show the toast.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        app.step("tap:Set as Ringtone");
        ShadowContentResolver resolver = shadowOf(context.getContentResolver());
        // The last recorded insert is the one this tap made.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1);
        assertEquals("Soft Ring", insert.getContentValues().getAsString(MediaStore.MediaColumns.TITLE));
        assertTrue(insert.getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
        assertTrue(printed.toString().contains("toast: Ringtone set."));
    }

    /**
     * Tapping a video row must download the clip and play the local copy in the VideoView.
     */
    @Test
    public void videoPlaysTheDownloadedCopy() throws Exception {
        openSection(app, "sec-video-list");
        app.step("tap:Blue Clip");
        assertTrue(app.current() instanceof VideoPlayerActivity);
        assertTrue(app.describe(), app.describe().contains("toolbar: Blue Clip"));
        VideoView video = app.current().findViewById(R.id.simpleVideoView);
        File file = downloaded("clip_blues.mp4");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/images/clip_blues.mp4")), Files.readAllBytes(file.toPath()));
        // The VideoView must get the same MediaHelper URI for the downloaded file, compared as a
        // string.
        assertEquals(AppContainer.getInstance().getMediaHelper().getFileUri(context, file).toString(), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void aVideoWithNoStorageToDownloadIntoReportsTheFailure() throws Exception {
        openSection(app, "sec-video-list");
        // a plain file where the DCIM folder goes: the app's storage folder cannot be made
        File dcim = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DCIM);
        // Both steps are asserted so the setup cannot quietly leave a directory there; afterwards
        // creating the storage folder fails.
        assertTrue(dcim.renameTo(new File(dcim.getParentFile(), "DCIM-moved")));
        assertTrue(dcim.createNewFile());
        Activity list = app.current();

        app.step("tap:Blue Clip");
        // The failed download must show the generic error toast and leave the list as the current
        // screen.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(context.getString(R.string.something_went_wrong)));
        assertEquals(list, app.current());
    }

    /**
     * The PDF reader pages forwards, backwards and by a goto dialog, keeps its page across stop
     * and start, and reopens on the last page read.
     */
    @Test
    public void pdfReaderPagesRemembersThePageAndComesBackAfterLeaving() throws Exception {
        openSection(app, "sec-pdf-list");
        app.step("tap:Guide");
        assertTrue(app.current() instanceof PdfReaderActivity);
        // The page label is current/total; the Guide has 2 pages, so Next from 1/2 gives 2/2 and
        // Previous returns to 1/2.
        assertEquals("1/2", text(R.id.txtPageNumber));
        click(R.id.btnNext);
        assertEquals("2/2", text(R.id.txtPageNumber));
        click(R.id.btnPrevious);
        assertEquals("1/2", text(R.id.txtPageNumber));
        click(R.id.btnGoto);
        ((NumberPicker) find(app.dialog().getWindow().getDecorView(), NumberPicker.class)).setValue(2);
        app.step("choose:OK");
        assertEquals("2/2", text(R.id.txtPageNumber));

        // leaving the app and coming back: onStop closes the document, onStart opens it again
        Activity reader = app.current();
        // The lifecycle is run by hand through Instrumentation to mimic leaving the app and
        // returning.
        Instrumentation instrumentation = android.app.ActivityThread.currentActivityThread().getInstrumentation();
        instrumentation.callActivityOnPause(reader);
        instrumentation.callActivityOnStop(reader);
        // The render count is read after onStop, so the later comparison counts only renders
        // caused by the restart.
        int rendered = HostShadows.ShadowPdfEngine.rendered;
        instrumentation.callActivityOnRestart(reader);
        instrumentation.callActivityOnStart(reader);
        instrumentation.callActivityOnResume(reader);
        // Coming back must render exactly once, and it must be the remembered page 2.
        assertEquals(rendered + 1, HostShadows.ShadowPdfEngine.rendered);
        assertEquals("2/2", text(R.id.txtPageNumber));

        // Reopening from the list also shows 2/2, so the page is remembered beyond this activity
        // instance.
        app.step("back");
        app.step("tap:Guide");
        assertEquals("2/2", text(R.id.txtPageNumber));
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included; a view
     * that is not a ViewGroup has no children to visit, and null means no match.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Offline, a file already in the storage folder is played as it is, while a file that was
     * never downloaded is not opened at all.
     */
    @Test
    public void aCachedFileIsUsedWithoutTheNetworkAndAMissingOneIsNotOpened() throws Exception {
        app.launch(SplashActivity.class);
        File cached = downloaded("clip_blues.mp4");
        // Writes bytes that differ from the server file, so any new download would show up as
        // changed content.
        Files.write(cached.toPath(), "a copy downloaded earlier".getBytes(StandardCharsets.UTF_8));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline for the app.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        openSection(app, "sec-video-one");
        assertTrue(app.current() instanceof VideoPlayerActivity);
        // The content is unchanged, so the video screen used the cached copy without downloading.
        assertEquals("a copy downloaded earlier", new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
        app.step("back");

        // notes.pdf is not cached: offline the reader must not open, the offline toast must be
        // printed and no file may be created.
        openSection(app, "sec-pdf-one");
        assertTrue(app.current() instanceof DrawerMenuActivity);
        assertTrue(printed.toString().contains("toast: " + context.getString(R.string.offline)));
        assertFalse(downloaded("notes.pdf").exists());
    }

    @Test
    public void eachMediaSectionTypeAndModeOpensItsScreenAndItsItems() throws Exception {
        // Each row holds the section id, the expected screen class, and the class a tap on its
        // first row opens, or null for single-item sections.
        Object[][] expected = {
                // section, its screen, the screen a tap on its first item opens
                {"sec-gallery-grid", MediaGridFragment.class, ImageGalleryFragment.class},
                {"sec-gallery-list", MediaListFragment.class, ImageGalleryFragment.class},
                {"sec-gallery-pager", ImageGalleryFragment.class, null},
                {"sec-frame-list", MediaDetailedListFragment.class, PhotoFrameActivity.class},
                {"sec-frame-one", PhotoFrameActivity.class, null},
                {"sec-editor-list", MediaDetailedListFragment.class, PhotoEditorActivity.class},
                {"sec-editor-one", PhotoEditorActivity.class, null},
                {"sec-puzzle-list", MediaGridFragment.class, ImagePuzzleFragment.class},
                {"sec-puzzle-one", ImagePuzzleFragment.class, null},
                {"sec-pad-list", MediaGridFragment.class, WritingPadFragment.class},
                {"sec-pad-one", WritingPadFragment.class, null},
                {"sec-sounds-list", MediaListFragment.class, SoundPlayerActivity.class},
                {"sec-sounds-one", SoundPlayerActivity.class, null},
                {"sec-audio-list", MediaListFragment.class, SoundPlayerActivity.class},
                {"sec-audio-one", SoundPlayerActivity.class, null},
                {"sec-ringtone-list", MediaListFragment.class, RingtoneActivity.class},
                {"sec-ringtone-one", RingtoneActivity.class, null},
                {"sec-video-list", MediaListFragment.class, VideoPlayerActivity.class},
                {"sec-video-one", VideoPlayerActivity.class, null},
                {"sec-pdf-list", MediaListFragment.class, PdfReaderActivity.class},
                {"sec-pdf-one", PdfReaderActivity.class, null},
        };
        // The app is launched once, and every section is opened in the same running app.
        app.launch(SplashActivity.class);
        for (Object[] row : expected) {
            openSection(app, (String) row[0]);
            // The section id is the failure message, so a failing row names itself.
            assertEquals(row[0] + "", row[1], shownScreen());
            if (row[2] != null) {
                GalleryTest.tapRow(app, 0);
                assertEquals(row[0] + " item", row[2], shownScreen());
            }
            // Finishes activities until a DrawerMenuActivity is current, so each row starts from a
            // home screen; settle lets each finish complete.
            while (!(app.current() instanceof DrawerMenuActivity)) {
                app.current().finish();
                app.settle(5);
            }
        }
    }

    /**
     * A ChildActivity hosts a screen fragment, so that fragment's class from GalleryTest.screen is
     * compared; any other activity is compared by its own class.
     */
    private Class<?> shownScreen() {
        if (app.current() instanceof com.evdenia.base.ChildActivity) {
            return screen(app).getClass();
        }
        return app.current().getClass();
    }
}
