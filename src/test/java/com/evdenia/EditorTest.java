/*
 * Uses the photo editor, photo frame, text card, collage, creations gallery, image puzzle and
 * writing pad on the synced test content. Picked images are the backend's own files under IMAGES,
 * so a result is checked by comparing pixels with those files. open() selects a section through
 * the navigator, and steps() feeds driver commands such as tap, menu, choose and pick. The driver
 * writes into a buffer, so shared intents can be checked there. Some checks read private fields of
 * the puzzle fragment, and the last tests call TransparentCropper directly on bitmaps built in the
 * test.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.sections.photoeditor.BaseFilterActivity;
import com.evdenia.sections.photoeditor.TransparentCropper;
import com.google.android.navigation.MediaHelper;
import com.google.android.navigation.SectionItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo editor, photo frame, text card, collage, creations gallery, image puzzle and writing pad,
 * used as a person would on the stand-in's content; picked images are the stand-in's own files.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends AppTestBase {
    /**
     * A path relative to the working directory; both pick() and colourOf() read from it, so the
     * picked and the expected pictures are the same files.
     */
    private static final String IMAGES = "stubs/backend/data/images/";
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void quietDriver() {
        // Replaces the driver created by the base class setup, which runs first, so its output is
        // collected in printed for the share check.
        app = new AppDriver(new PrintStream(printed, true));
    }

    /** Opens a section the way a tap on it does, from the home screen or the current screen. */
    private Activity open(String sectionId) {
        if (app.current() == null) {
            app.launch(SplashActivity.class);
        }
        for (SectionItem s : AppContainer.getInstance().getDataManager().getAllSections(context)) {
            if (s.getId().equals(sectionId)) {
                AppContainer.getInstance().getNavigator().saveSection(context, s);
            }
        }
        AppContainer.getInstance().getNavigator().openSection((BaseActivity) app.current(), null);
        // Leaves time for the section's activity to start and load before it is returned.
        app.settle(30);
        return app.current();
    }

    private void steps(String... steps) throws Exception {
        for (String step : steps) {
            app.step(step);
        }
    }

    private static String pick(String image) {
        return "pick:" + IMAGES + image;
    }

    /**
     * Samples the centre pixel, where the test pictures are taken to be a single colour.
     */
    private static int colourOf(String image) {
        Bitmap b = BitmapFactory.decodeFile(IMAGES + image);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Passes when the red, green and blue differences sum to less than 24 and the actual pixel is
     * opaque. For example, ff8000 against f07a08 gives 15 + 6 + 8 = 29 and fails.
     */
    private static void assertColour(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(expected) + " != " + Integer.toHexString(actual), d < 24 && Color.alpha(actual) == 255);
    }

    /** The picture the editor screens show. */
    private static Bitmap shown(Activity editor) {
        // Returns null while the editor shows no bitmap, which the waits below rely on.
        ImageView source = ((ja.burhanrashid52.photoeditor.PhotoEditorView) editor.findViewById(R.id.photoEditorView)).getSource();
        return source.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) source.getDrawable()).getBitmap() : null;
    }

    private int centreOf(Activity editor) {
        Bitmap b = shown(editor);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private boolean toasted(String text) {
        return app.waitFor(() -> ShadowToast.showedToast(text), 10);
    }

    private Fragment fragment() {
        // Returns whatever fragment currently sits in the fragment container of the current
        // activity.
        return ((AppCompatActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void photoEditorEditsAPhotoFromTheCameraWithTheSyncedFilters() throws Exception {
        Activity editor = open("sec-editor-camera");
        assertTrue(app.describe().contains("Select Image Source"));
        steps("choose:Camera", pick("pic_orange.jpg"));
        assertTrue(app.waitFor(() -> shown(editor) != null, 10));
        assertColour(colourOf("pic_orange.jpg"), centreOf(editor));

        // the launcher's background update has stored the photo-editor resources
        assertTrue(app.waitFor(() -> !AppContainer.getInstance().getDataManager().getCropmaskResEntities(context).isEmpty(), 20));
        steps("menu:Masks", "choose:mask_circle.png");
        assertTrue(app.waitFor(() -> ((BaseFilterActivity) editor).filterApplied, 10));
        Bitmap masked = shown(editor);
        // The circle mask leaves the corner fully transparent while the centre keeps the photo's
        // colour.
        assertEquals(0, Color.alpha(masked.getPixel(0, 0)));
        assertColour(colourOf("pic_orange.jpg"), centreOf(editor));

        steps("menu:Filters", "choose:filter_cool.png");
        // The filtered picture is a new bitmap, so the test waits until the shown bitmap is no
        // longer the masked one.
        assertTrue(app.waitFor(() -> shown(editor) != masked, 10));
        assertTrue(Color.blue(centreOf(editor)) > Color.blue(colourOf("pic_orange.jpg")));

        steps("menu:Share");
        assertTrue(printed.toString().contains("android.intent.action.SEND type=image/png STREAM=content://"));
    }

    @Test
    public void photoFrameLaysThePickedPhotoUnderTheFrameOverTheBackground() throws Exception {
        // the stand-in's frame sections use opaque pictures as frames; its frame_gold.png has a window
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        MediaHelper media = AppContainer.getInstance().getMediaHelper();
        AppContainer.getInstance().getNavigator().openPhotoFrame(home, "Frame",
                media.buildImageUrl(home, "frame_gold.png"), media.buildImageUrl(home, "bg_mint.jpg"));
        app.settle(30);
        Activity frame = app.current();
        // The frame colour is sampled at (1, 1), on the frame's border.
        int gold = BitmapFactory.decodeFile(IMAGES + "frame_gold.png").getPixel(1, 1);
        // Pixel (32, 32) lies in the frame's window, where the mint background shows through
        // exactly until a photo is picked.
        assertTrue(app.waitFor(() -> shown(frame) != null && shown(frame).getPixel(32, 32) == colourOf("bg_mint.jpg"), 10));
        assertColour(gold, shown(frame).getPixel(1, 1));

        steps("menu:Pick Photo", "choose:Gallery", pick("pic_orange.jpg"));
        assertColour(colourOf("pic_orange.jpg"), centreOf(frame));
        // After the photo is placed, the border must still show the frame on top.
        assertColour(gold, shown(frame).getPixel(1, 1));
        steps("menu:Save");
        assertTrue(toasted("Image saved to your Pictures."));
    }

    @Test
    public void textCardsTakeTheQuoteOrTheUsersTextOnABackground() throws Exception {
        open("sec-quote-list");
        steps("tap:Share as image");
        String quote = AppContainer.getInstance().getDataManager().getQuotesBySectionId(context, "sec-quote-list").get(0).getText();
        // Sharing a quote as an image must open the text editor with the quote's text on screen.
        assertTrue(app.current().getClass().getSimpleName().equals("TextEditorActivity") && app.describe().contains(quote));

        Activity card = open("sec-card-one");
        steps("type:Hello card", "tap:Add");
        assertTrue(app.describe().contains("Hello card"));
        // The background menu needs the synced background resources, so the test waits for them
        // first.
        assertTrue(app.waitFor(() -> !AppContainer.getInstance().getDataManager().getBackgroundResEntities(context).isEmpty(), 20));
        steps("menu:Background", "choose:bg_sand.jpg");
        assertTrue(app.waitFor(() -> shown(card) != null && shown(card).getPixel(32, 32) == colourOf("bg_sand.jpg"), 10));
        steps("menu:Save");
        assertTrue(toasted("Image saved to your Pictures."));
    }

    @Test
    public void collageAskedForByTheEditorComesBackAsItsPicture() throws Exception {
        Activity editor = open("sec-editor-camera");
        steps("choose:Image Collage", pick("pic_red.jpg"), "menu:Save");
        // A single photo is refused with a toast; two to four are required.
        assertTrue(toasted("Pick two to four photos for a collage."));
        steps("menu:Add Photos", pick("pic_teal.jpg"), "menu:Save");
        assertTrue(app.waitFor(() -> app.current() == editor && shown(editor) != null, 10));
        Bitmap collage = shown(editor);
        // Width equal to twice the height means the two photos sit side by side. For a 400 x 200
        // collage the checks sample (100, 100) for red and (300, 100) for teal.
        assertEquals(2 * collage.getHeight(), collage.getWidth());
        assertColour(colourOf("pic_red.jpg"), collage.getPixel(collage.getWidth() / 4, collage.getHeight() / 2));
        assertColour(colourOf("pic_teal.jpg"), collage.getPixel(collage.getWidth() * 3 / 4, collage.getHeight() / 2));
    }

    @Test
    public void creationsGalleryShowsTheSavedCollageFullSize() throws Exception {
        open("sec-collage-one");
        steps(pick("pic_red.jpg"), "menu:Add Photos", pick("pic_teal.jpg"), "menu:Save");
        assertTrue(toasted("Collage saved to your creations."));
        // Exactly one file must be in the storage directory, named after the app followed by
        // digits and .png.
        File[] saved = AppContainer.getInstance().getMediaHelper().getStorageDir(context).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches(AppContainer.getInstance().getNavigator().getAppName() + "_\\d+\\.png"));

        steps("back");
        open("sec-creations-one");
        RecyclerView grid = app.current().findViewById(R.id.localGalleryRecyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
        steps("tap:" + saved[0].getName());
        ArrayList<View> full = new ArrayList<>();
        // The full-size view is found by a content description equal to the file name.
        app.dialog().getWindow().getDecorView().findViewsWithText(full, saved[0].getName(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(app.waitFor(() -> ((ImageView) full.get(0)).getDrawable() != null, 10));
        // Full size means as wide as the activity's window.
        assertEquals(app.current().getWindow().getDecorView().getWidth(), full.get(0).getWidth());
    }

    @Test
    public void puzzleCutsTheSectionImageIntoShuffledTilesThatSwapOnTaps() throws Exception {
        open("sec-puzzle-one");
        List<Integer> order = ReflectionHelpers.getField(fragment(), "order");
        List<Bitmap> tiles = ReflectionHelpers.getField(fragment(), "tiles");
        List<ImageView> cells = ReflectionHelpers.getField(fragment(), "cells");
        assertTrue(app.waitFor(() -> order.size() == 9, 10));
        // A shuffled puzzle must not start solved.
        assertFalse(isSorted(order));
        int first = order.get(0);
        int second = order.get(1);
        steps("tap:Tile 1", "tap:Tile 2");
        // Tapping two tiles swaps them, so cell 0 must now show the very bitmap that cell 1 held
        // before.
        assertSame(tiles.get(second), ((BitmapDrawable) cells.get(0).getDrawable()).getBitmap());
        assertSame(tiles.get(first), ((BitmapDrawable) cells.get(1).getDrawable()).getBitmap());
    }

    @Test
    public void puzzleSaysItIsSolvedOnlyWhenEveryTileIsInPlace() {
        open("sec-puzzle-one");
        List<Integer> order = ReflectionHelpers.getField(fragment(), "order");
        List<ImageView> cells = ReflectionHelpers.getField(fragment(), "cells");
        assertTrue(app.waitFor(() -> order.size() == 9, 10));
        // For each cell that does not hold its own tile, the two taps swap it with the cell that
        // does, placing at least one tile per swap. With order [1, 0, 2, ...], cell 0 is swapped
        // with cell 1 and the puzzle is solved.
        for (int cell = 0; !isSorted(order); cell++) {
            // Checked before each swap, so the toast may appear only after the final tile is
            // placed.
            assertFalse(ShadowToast.showedToast("Well done, the puzzle is solved!"));
            if (order.get(cell) != cell) {
                cells.get(cell).performClick();
                cells.get(order.indexOf(cell)).performClick();
            }
        }
        assertTrue(ShadowToast.showedToast("Well done, the puzzle is solved!"));
    }

    private static boolean isSorted(List<Integer> order) {
        for (int i = 0; i < order.size(); i++) {
            // Tile numbers are unboxed here and compared by value with the cell index.
            if (order.get(i) != i) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void writingPadDrawsOverTheSectionImageAndClears() throws Exception {
        open("sec-pad-one");
        ImageView page = app.current().findViewById(R.id.writingPadBackground);
        assertTrue(app.waitFor(() -> page.getDrawable() != null, 10));
        // Child 1 of the container is the drawing view, lying over the background image.
        View pad = ((ViewGroup) app.current().findViewById(R.id.writingPadContainer)).getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t; the move draws a stroke from (20, 20) to (200, 200).
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
        assertTrue(inked(pad));
        steps("tap:Clear");
        assertFalse(inked(pad));
    }

    private static boolean inked(View pad) {
        Bitmap b = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(b));
        // The pixel (100, 100) lies on that stroke, so any alpha there means ink.
        return Color.alpha(b.getPixel(100, 100)) > 0;
    }

    @Test
    public void savedEditsAreNamedAfterTheAppAndTimeInThePicturesFolder() throws Exception {
        Activity editor = open("sec-editor-one");
        assertTrue(app.waitFor(() -> shown(editor) != null, 10));
        assertColour(colourOf("pic_green.jpg"), centreOf(editor));
        steps("menu:Save");
        assertTrue(toasted("Image saved to your Pictures."));
        // Queries the media store for the saved image's display name and file path.
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            // Only the first row of the query is checked; its name must be the app name, an
            // underscore, digits and .png.
            assertTrue(c.getString(0), c.getString(0).matches(AppContainer.getInstance().getNavigator().getAppName() + "_\\d+\\.png"));
            File file = new File(c.getString(1));
            assertEquals("Pictures", file.getParentFile().getName());
            assertNotNull(BitmapFactory.decodeFile(file.getPath()));
        }
    }

    /** Content from (left, top) to (right, bottom), inclusive, on a transparent w x h bitmap. */
    private static Bitmap content(int w, int h, int left, int top, int right, int bottom) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.TRANSPARENT);
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                b.setPixel(x, y, Color.RED);
            }
        }
        return b;
    }

    private static String cropped(Bitmap b) {
        Bitmap c = TransparentCropper.getInstance().cropTransparent(b);
        return c.getWidth() + "x" + c.getHeight();
    }

    @Test
    public void cropperKeepsAllContentAndCutsOnlyTheTransparentBorder() {
        // Content from x 2 to 6 and y 3 to 6 is 5 pixels wide and 4 tall, so only the transparent
        // border is cut.
        assertEquals("5x4", cropped(content(10, 8, 2, 3, 6, 6)));
        assertEquals("5x5", cropped(content(10, 8, 2, 3, 6, 7)));   // touches the bottom edge
        assertEquals("10x8", cropped(content(10, 8, 0, 0, 9, 7)));  // no border
        assertEquals("1x1", cropped(content(10, 8, 4, 0, 4, 0)));   // one pixel in the top row
        // With no content at all, the cropper must return the bitmap at its full size.
        assertEquals("10x8", cropped(content(10, 8, 0, 0, -1, -1))); // nothing to keep: unchanged
    }

    @Test
    public void blurChosenBeforeAnyPhotoIsPickedLeavesTheEditorReadyForOne() throws Exception {
        Activity editor = open("sec-editor-camera");
        // Back dismisses the image-source chooser. Choosing a blur then, with no photo, must leave
        // the editor in front with no filter applied.
        steps("back", "menu:Blur", "choose:LIGHT");
        assertSame(editor, app.current());
        assertFalse(((BaseFilterActivity) editor).filterApplied);

        steps("menu:Change Image", "choose:Camera", pick("pic_orange.jpg"));
        assertTrue(app.waitFor(() -> shown(editor) != null, 10));
        steps("menu:Blur", "choose:LIGHT");
        // Once a photo is shown, the same blur choice must apply.
        assertTrue(app.waitFor(() -> ((BaseFilterActivity) editor).filterApplied, 10));
    }
}
