package com.evdenia.sections.collage;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseToolbarActivity;
import com.evdenia.sections.photoeditor.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collage maker: two to four picked photos are laid out in a grid of square cells and saved as one
 * PNG in the app's creations folder. Started with SELECT_COLLAGE, it returns the saved file's path as
 * COLLAGE_PATH instead of staying open.
 */
public class CollageEditorActivity extends BaseToolbarActivity {
    private static final String TAG = CollageEditorActivity.class.getSimpleName();
    private static final int REQUEST_PICK_PHOTOS = 1;
    private static final int CELL_SIZE = 512;
    private static final int MIN_PHOTOS = 2;
    private static final int MAX_PHOTOS = 4;

    private final List<Bitmap> photos = new ArrayList<>();
    private Bitmap collage;
    private ImageView collageImageView;
    private TextView collageEmptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarScreen(R.layout.activity_collage, getString(R.string.collage_title), R.menu.optionmenu_collage);
        collageImageView = findViewById(R.id.collageImageView);
        collageEmptyTextView = findViewById(R.id.collageEmptyTextView);
        if (savedInstanceState == null) {
            pickPhotos();
        }
    }

    private void pickPhotos() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.collage_add_photos)), REQUEST_PICK_PHOTOS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PHOTOS || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (photos.size() == MAX_PHOTOS) {
                showToast(Gravity.CENTER, getString(R.string.collage_pick_count));
                break;
            }
            Bitmap photo = decodeCell(uri);
            if (photo != null) {
                photos.add(photo);
            }
        }
        renderCollage();
    }

    /**
     * Reads the photo at a reduced size and crops it to a square cell.
     */
    private Bitmap decodeCell(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= CELL_SIZE) {
                options.inSampleSize *= 2;
            }
            Bitmap photo;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                photo = BitmapFactory.decodeStream(in, null, options);
            }
            return photo == null ? null : ThumbnailUtils.extractThumbnail(photo, CELL_SIZE, CELL_SIZE);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(TAG, "Cannot read " + uri, e);
            showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
            return null;
        }
    }

    /**
     * Lays the photos out row by row in a near-square grid on a white background.
     */
    private void renderCollage() {
        if (photos.isEmpty()) {
            collage = null;
            collageImageView.setImageDrawable(null);
            collageEmptyTextView.setVisibility(View.VISIBLE);
            return;
        }
        int columns = (int) Math.ceil(Math.sqrt(photos.size()));
        int rows = (photos.size() + columns - 1) / columns;
        collage = Bitmap.createBitmap(columns * CELL_SIZE, rows * CELL_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < photos.size(); i++) {
            canvas.drawBitmap(photos.get(i), (i % columns) * CELL_SIZE, (i / columns) * CELL_SIZE, null);
        }
        collageImageView.setImageBitmap(collage);
        collageEmptyTextView.setVisibility(View.GONE);
    }

    private void saveCollage(final Bitmap bitmap, final ResultCallback callback) {
        final File file = new File(AppContainer.getInstance().getMediaHelper().getStorageDir(this),
                AppContainer.getInstance().getNavigator().generateUniqueName() + ".png");
        new Thread(() -> {
            boolean saved;
            try (OutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(TAG, "Cannot save " + file, e);
                saved = false;
            }
            final boolean success = saved;
            runOnUiThread(() -> callback.onResult(success, file.getAbsolutePath()));
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_item_add_photos) {
            pickPhotos();
        } else if (id == R.id.menu_item_clear) {
            photos.clear();
            renderCollage();
        } else if (id == R.id.menu_item_save) {
            if (photos.size() < MIN_PHOTOS) {
                showToast(Gravity.CENTER, getString(R.string.collage_pick_count));
                return true;
            }
            showProgressSnackbar(Gravity.CENTER, getString(R.string.editor_saving));
            saveCollage(collage, (success, savePath) -> {
                dismissSnackbar();
                if (!success) {
                    showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
                } else if (getIntent().getBooleanExtra("SELECT_COLLAGE", false)) {
                    setResult(RESULT_OK, new Intent().putExtra("COLLAGE_PATH", savePath));
                    finish();
                } else {
                    showToast(Gravity.CENTER, getString(R.string.collage_saved));
                }
            });
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public String getScreenName() {
        return "CollageEditorActivity";
    }
}
