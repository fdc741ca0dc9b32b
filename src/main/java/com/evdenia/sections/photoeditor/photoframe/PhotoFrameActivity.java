package com.evdenia.sections.photoeditor.photoframe;

import android.graphics.Bitmap;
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
import com.evdenia.sections.photoeditor.ImageBlender;
import com.evdenia.sections.photoeditor.PhotoEditorBaseActivity;

import java.io.File;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Photo frame: the frame image (BUNDLE_KEY_URL) is drawn over the user's photo, or over the
 * section image (BUNDLE_KEY_BG_URL) until a photo is picked; the result can be saved.
 */
public class PhotoFrameActivity extends PhotoEditorBaseActivity {
    PhotoEditorView mPhotoEditorView;
    PhotoEditor mPhotoEditor;
    private Bitmap frameBitmap;
    private Bitmap photoBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView).build();
        setupToolbar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("BUNDLE_KEY_SCREEN_TITLE"));

        load(getIntent().getStringExtra("BUNDLE_KEY_URL"), true);
        String bgUrl = getIntent().getStringExtra("BUNDLE_KEY_BG_URL");
        if (bgUrl != null && bgUrl.trim().length() > 0) {
            load(bgUrl, false);
        }
    }

    private void load(Object model, final boolean isFrame) {
        Glide.with(this).asBitmap().load(model).downsample(DownsampleStrategy.CENTER_INSIDE)
                .into(new CustomTarget<Bitmap>(2048, 2048) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (isFrame) {
                            frameBitmap = resource;
                        } else {
                            photoBitmap = resource;
                        }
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
     * The photo is cropped to the frame's size and shape ratio, then the frame is drawn over it.
     */
    private void showFramedPhoto() {
        if (frameBitmap == null) {
            mPhotoEditorView.getSource().setImageBitmap(photoBitmap);
        } else if (photoBitmap == null) {
            mPhotoEditorView.getSource().setImageBitmap(frameBitmap);
        } else {
            Bitmap fitted = ThumbnailUtils.extractThumbnail(photoBitmap, frameBitmap.getWidth(), frameBitmap.getHeight());
            mPhotoEditorView.getSource().setImageBitmap(ImageBlender.drawFrame(fitted, frameBitmap));
        }
    }

    @Override
    public void onImagePicked(File imageFile) {
        load(imageFile, false);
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
