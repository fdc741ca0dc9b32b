package com.evdenia.sections.photoeditor.photoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Bundle;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.sections.photoeditor.PhotoEditorBaseActivity;

import java.io.File;

import ja.burhanrashid52.photoeditor.PhotoEditor;

/**
 * Photo frame: the frame image (BUNDLE_KEY_URL) is drawn over the user's photo, which lies over the
 * section image (BUNDLE_KEY_BG_URL); until a photo is picked the background shows through the
 * frame. The result can be saved and shared.
 */
public class PhotoFrameActivity extends PhotoEditorBaseActivity {
    private static final int FRAME = 0;
    private static final int PHOTO = 1;
    private static final int BACKGROUND = 2;
    // frame, photo and background, by the indexes above
    private final Bitmap[] layers = new Bitmap[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupEditorScreen(R.layout.activity_photo_frame, R.menu.optionmenu_photo_frame);
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView).build();

        load(getIntent().getStringExtra("BUNDLE_KEY_URL"), FRAME);
        String bgUrl = getIntent().getStringExtra("BUNDLE_KEY_BG_URL");
        if (bgUrl != null && bgUrl.trim().length() > 0) {
            load(bgUrl, BACKGROUND);
        }
    }

    private void load(Object model, final int layer) {
        loadBitmap(model, resource -> {
            layers[layer] = resource;
            showFramedPhoto();
        });
    }

    /**
     * The frame sets the size (the photo, or else the background, while the frame is missing): the
     * background fills it, the photo is fitted inside it and the frame is drawn on top.
     */
    private void showFramedPhoto() {
        // This runs only after load has stored a layer, so at least one layer is set and base is
        // never null. Layers arrive asynchronously in any order, and each arrival redraws all of
        // them.
        Bitmap base = layers[FRAME] != null ? layers[FRAME] : layers[PHOTO] != null ? layers[PHOTO] : layers[BACKGROUND];
        int width = base.getWidth();
        int height = base.getHeight();
        Bitmap framed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (layers[BACKGROUND] != null) {
            // extractThumbnail scales and centre-crops the background to exactly width by height,
            // so it fills the canvas without distortion.
            canvas.drawBitmap(ThumbnailUtils.extractThumbnail(layers[BACKGROUND], width, height), 0, 0, paint);
        }
        Bitmap photo = layers[PHOTO];
        if (photo != null) {
            // Fit inside, keeping the aspect ratio and centring. Example: a 1000x800 frame with a
            // 500x500 photo gives scale min(2, 1.6) = 1.6 and an 800x800 photo with left 100 and
            // top 0, drawn into 100,0 to 900,800.
            float scale = Math.min((float) width / photo.getWidth(), (float) height / photo.getHeight());
            float left = (width - photo.getWidth() * scale) / 2;
            float top = (height - photo.getHeight() * scale) / 2;
            canvas.drawBitmap(photo, null, new RectF(left, top, width - left, height - top), paint);
        }
        if (layers[FRAME] != null) {
            // The frame is drawn unscaled at 0,0. Whenever it is present it is the base, so it
            // matches the canvas size.
            canvas.drawBitmap(layers[FRAME], 0, 0, paint);
        }
        mPhotoEditorView.getSource().setImageBitmap(framed);
    }

    @Override
    public void onImagePicked(File imageFile) {
        load(imageFile, PHOTO);
    }

    @Override
    public String getScreenName() {
        return "PhotoFrameActivity";
    }
}
