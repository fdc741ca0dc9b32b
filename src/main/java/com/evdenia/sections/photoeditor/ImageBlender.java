package com.evdenia.sections.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Combines the editor's source bitmap with mask, frame and overlay images; the second image is
 * always stretched to the size of the first.
 */
public class ImageBlender {

    /**
     * Keeps the source only where the mask is opaque.
     */
    public static Bitmap applyMask(Context context, Bitmap source, Bitmap mask) {
        return blend(source, mask, PorterDuff.Mode.DST_IN);
    }

    /**
     * Draws the frame over the base.
     */
    public static Bitmap drawFrame(Bitmap base, Bitmap frame) {
        return blend(base, frame, null);
    }

    /**
     * Draws the overlay over the base only where the base is opaque, so masked-out areas stay
     * transparent.
     */
    public static Bitmap applyOverlay(Bitmap base, Bitmap overlay) {
        return blend(base, overlay, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The base is drawn first and fixes the output size. The top image is stretched to the same
     * bounds, so an image of another size or aspect is distorted, never cropped. A null mode draws
     * it with normal source-over.
     */
    private static Bitmap blend(Bitmap base, Bitmap top, PorterDuff.Mode mode) {
        // ARGB_8888 keeps an alpha channel, so areas made transparent by DST_IN or SRC_ATOP stay
        // transparent in the result.
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, base.getWidth(), base.getHeight());
        canvas.drawBitmap(base, null, bounds, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (mode != null) {
            paint.setXfermode(new PorterDuffXfermode(mode));
        }
        // The transfer mode applies only to this draw; the base was drawn with a null paint.
        canvas.drawBitmap(top, null, bounds, paint);
        return result;
    }
}
