/*
 * Robolectric shadows for device behaviour the tests need. One shadow makes a media player rewind
 * to 0 when it is prepared after stop(). The other is a PDF engine that reads the page count and
 * page sizes from the file's text and leaves bitmaps unchanged when asked to render.
 */
package com.evdenia;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.media.MediaPlayer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the device has and Robolectric lacks, for the tests and the start command: Robolectric has
 * no PDF engine (pdfium), and its media player keeps its position through stop() and prepare(),
 * where a device's starts again from the beginning.
 */
public final class HostShadows {
    private HostShadows() {
    }

    @Implements(MediaPlayer.class)
    public static class ShadowRewindingPlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void prepare() {
            // The state has to be read before super.prepare(), which moves the player out of
            // STOPPED; a check made afterwards would never see STOPPED.
            boolean stopped = getState() == State.STOPPED;
            super.prepare();
            if (stopped) {
                setCurrentPosition(0);
            }
        }
    }

    /** The PDF engine behind PdfRenderer: page count and sizes read from the file, blank pages. */
    @Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
    public static class ShadowPdfEngine {
        /**
         * A static counter shared by every engine instance counts renderPage calls across
         * renderers, and nothing in this class resets it.
         */
        static int rendered;
        private final List<int[]> pages = new ArrayList<>();

        @Implementation
        protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
            // Gets the file the descriptor was opened from, read reflectively from the descriptor
            // shadow's "origFile" field.
            File file = ReflectionHelpers.getField(Shadow.extract(input), "origFile");
            // ISO-8859-1 maps each byte to exactly one char, so the binary parts of the file
            // survive as text the regex can scan.
            String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            // For a page dictionary such as "/Type /Page /MediaBox [0 0 612 792]" this adds {612,
            // 792}. The \b skips "/Pages". A page is skipped if its MediaBox does not start at 0
            // 0, uses decimal sizes, comes before /Type, or lies past a '>'. getNumPages counts
            // matched pages only.
            Matcher page = Pattern.compile("/Type\\s*/Page\\b[^>]*?/MediaBox\\s*\\[\\s*0\\s+0\\s+(\\d+)\\s+(\\d+)").matcher(pdf);
            while (page.find()) {
                pages.add(new int[]{Integer.parseInt(page.group(1)), Integer.parseInt(page.group(2))});
            }
        }

        @Implementation
        protected int getNumPages() {
            return pages.size();
        }

        @Implementation
        protected int getPageWidth(int index) {
            // An index outside the matched pages throws IndexOutOfBoundsException from the list.
            return pages.get(index)[0];
        }

        @Implementation
        protected int getPageHeight(int index) {
            return pages.get(index)[1];
        }

        @Implementation
        protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
            // Only counts the call; the bitmap is left unchanged.
            rendered++;
        }

        @Implementation
        protected void retainPage(int index) {
        }

        @Implementation
        protected void releasePage(int index) {
        }

        @Implementation
        protected void ensurePdfDestroyed() {
        }
    }
}
