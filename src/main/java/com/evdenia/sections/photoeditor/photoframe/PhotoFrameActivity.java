package com.evdenia.sections.photoeditor.photoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.sections.photoeditor.PhotoEditorBaseActivity;

import java.io.File;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Photo frame: the frame image (BUNDLE_KEY_URL) is drawn over the user's photo, which lies over the
 * section image (BUNDLE_KEY_BG_URL); until a photo is picked the background shows through the
 * frame. The result can be saved and shared.
 */
public class PhotoFrameActivity extends PhotoEditorBaseActivity {
    private static final int FRAME = 0;
    private static final int PHOTO = 1;
    private static final int BACKGROUND = 2;
    PhotoEditorView mPhotoEditorView;
    PhotoEditor mPhotoEditor;
    // frame, photo and background, by the indexes above
    private final Bitmap[] layers = new Bitmap[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView).build();
        setupToolbar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("BUNDLE_KEY_SCREEN_TITLE"));

        load(getIntent().getStringExtra("BUNDLE_KEY_URL"), FRAME);
        String bgUrl = getIntent().getStringExtra("BUNDLE_KEY_BG_URL");
        if (bgUrl != null && bgUrl.trim().length() > 0) {
            load(bgUrl, BACKGROUND);
        }
    }

    private void load(Object model, final int layer) {
        Glide.with(this).asBitmap().load(model).downsample(DownsampleStrategy.CENTER_INSIDE)
                .into(new CustomTarget<Bitmap>(2048, 2048) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        layers[layer] = resource;
                        showFramedPhoto();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        mPhotoEditorView.getSource().setImageDrawable(placeholder);
                    }
                });
    }

    /**
     * The frame sets the size (the photo, or else the background, while the frame is missing): the
     * background fills it, the photo is fitted inside it and the frame is drawn on top.
     */
    private void showFramedPhoto() {
        Bitmap base = layers[FRAME] != null ? layers[FRAME] : layers[PHOTO] != null ? layers[PHOTO] : layers[BACKGROUND];
        int width = base.getWidth();
        int height = base.getHeight();
        Bitmap framed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (layers[BACKGROUND] != null) {
            canvas.drawBitmap(ThumbnailUtils.extractThumbnail(layers[BACKGROUND], width, height), 0, 0, paint);
        }
        Bitmap photo = layers[PHOTO];
        if (photo != null) {
            float scale = Math.min((float) width / photo.getWidth(), (float) height / photo.getHeight());
            float left = (width - photo.getWidth() * scale) / 2;
            float top = (height - photo.getHeight() * scale) / 2;
            canvas.drawBitmap(photo, null, new RectF(left, top, width - left, height - top), paint);
        }
        if (layers[FRAME] != null) {
            canvas.drawBitmap(layers[FRAME], 0, 0, paint);
        }
        mPhotoEditorView.getSource().setImageBitmap(framed);
    }

    @Override
    public void onImagePicked(File imageFile) {
        load(imageFile, PHOTO);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionmenu_photo_frame, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_pick_photo) {
            checkPermissionsThenPick(5, item.getTitle().toString());
        } else if (item.getItemId() == R.id.menu_item_save) {
            saveToGallery(mPhotoEditor);
        } else if (item.getItemId() == R.id.menu_item_share) {
            shareImage(mPhotoEditor);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public String getScreenName() {
        return "PhotoFrameActivity";
    }

    @Override
    public int getContentLayoutId() {
        return R.id.LinearLayout_adViewContainer;
    }
}
