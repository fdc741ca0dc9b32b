package com.evdenia.sections.photoeditor;

import android.graphics.Bitmap;

import com.evdenia.AppContainer;

import java.util.Arrays;

/**
 * Trims fully transparent rows and columns from a bitmap's edges; a row or column counts as blank
 * only if every pixel is the int 0.
 */
public class TransparentCropper {

    private static TransparentCropper instance;

    public static TransparentCropper getInstance() {
        if (instance == null) {
            synchronized (TransparentCropper.class) {
                if (instance == null) {
                    instance = new TransparentCropper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the input bitmap unchanged if any step throws, so callers always get a non-null
     * result for a non-null input.
     */
    public Bitmap cropTransparent(Bitmap bitmap) {
        try {
            int h = bitmap.getHeight();
            int w = bitmap.getWidth();
            // Compute top
            int top = 0;
            int[] blank = new int[w];
            int[] buffer = new int[w];
            Arrays.fill(blank, 0);
            // If every row is blank, top stays 0 and the later crop covers the whole height.
            for (int y = 0; y < h; y++) {
                bitmap.getPixels(buffer, 0, w, 0, y, w, 1);
                if (!Arrays.equals(buffer, blank)) {
                    top = y;
                    break;
                }
            }

            // Compute bottom
            int bottom = h - 1;
            // Stops at top, so bottom never drops below top; when every row is blank, bottom
            // stays h - 1.
            for (int y = h - 1; y >= top; y--) {
                bitmap.getPixels(buffer, 0, w, 0, y, w, 1);
                if (!Arrays.equals(buffer, blank)) {
                    bottom = y;
                    break;
                }
            }

            // Compute left
            int left = 0;
            int right = w - 1;
            // The column scan reuses h as the row span; for top 2 and bottom 10 it reads 9 pixels
            // starting at row 2.
            h = bottom - top;
            blank = new int[h + 1];
            buffer = new int[h + 1];
            Arrays.fill(blank, 0);
            for (int x = 0; x < w; x++) {
                bitmap.getPixels(buffer, 0, 1, x, top, 1, h + 1);
                if (!Arrays.equals(buffer, blank)) {
                    left = x;
                    break;
                }
            }

            // Compute right
            Arrays.fill(blank, 0);
            // Stops at left, so right never drops below left.
            for (int x = w - 1; x >= left; x--) {
                bitmap.getPixels(buffer, 0, 1, x, top, 1, h + 1);
                if (!Arrays.equals(buffer, blank)) {
                    right = x;
                    break;
                }
            }
            // bottom and right are the last non-blank indices, so the result includes that final
            // row and column; with top 2 and bottom 10 the height is 9.
            return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().log("CropTransparent", "Exception in cropping::" + e.getCause());
            return bitmap;
        }
    }
}
