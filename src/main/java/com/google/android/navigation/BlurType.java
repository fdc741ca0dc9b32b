package com.google.android.navigation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blur strengths offered by the photo editor; NONE restores the unblurred image.
 */
public enum BlurType {
    NONE(0),
    LIGHT(2),
    MEDIUM(4),
    STRONG(8);

    // The image is shrunk by this factor and box-blurred before it is scaled back up.
    private final int sampling;

    BlurType(int sampling) {
        this.sampling = sampling;
    }

    public static Transformation<Bitmap> getTransformation(BlurType blurType) {
        return new BlurTransformation(blurType);
    }

    private static class BlurTransformation extends BitmapTransformation {
        private static final int RADIUS = 3;
        private final BlurType blurType;

        BlurTransformation(BlurType blurType) {
            this.blurType = blurType;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            if (blurType.sampling <= 0) {
                return toTransform;
            }
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            int sw = Math.max(1, width / blurType.sampling);
            int sh = Math.max(1, height / blurType.sampling);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, sw, sh, true);
            int[] pixels = new int[sw * sh];
            small.getPixels(pixels, 0, sw, 0, 0, sw, sh);
            boxBlur(pixels, sw, sh, true);
            boxBlur(pixels, sw, sh, false);
            Bitmap blurred = Bitmap.createBitmap(pixels, sw, sh, Bitmap.Config.ARGB_8888);
            return Bitmap.createScaledBitmap(blurred, width, height, true);
        }

        // One box-blur pass along the rows (horizontal) or the columns.
        private static void boxBlur(int[] pixels, int w, int h, boolean horizontal) {
            int lines = horizontal ? h : w;
            int length = horizontal ? w : h;
            int[] line = new int[length];
            for (int l = 0; l < lines; l++) {
                for (int i = 0; i < length; i++) {
                    line[i] = pixels[horizontal ? l * w + i : i * w + l];
                }
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                        int c = line[k];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    pixels[horizontal ? l * w + i : i * w + l] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).blurType == blurType;
        }

        @Override
        public int hashCode() {
            return ("BlurTransformation." + blurType.name()).hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(("BlurTransformation." + blurType.name()).getBytes(StandardCharsets.UTF_8));
        }
    }
}
