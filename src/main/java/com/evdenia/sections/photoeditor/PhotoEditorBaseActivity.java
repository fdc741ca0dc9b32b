/*
 * Lets the user pick a picture from the camera, the gallery or the collage screen, loads it as a
 * bounded bitmap, and saves or shares what the PhotoEditor shows. checkPermissionsThenPick asks
 * for each missing permission and calls itself again after every grant; only when storage and
 * camera are both granted does launchImageSource open a source. Picked files come back through
 * onActivityResult to the abstract onImagePicked. Saving runs through saveToGallery,
 * saveImageWithPermission, FileSaveHelper.createFile and saveEditedImage. easyImage and
 * fileSaveHelper exist only after onCreate, and mPhotoEditor is never set in this class.
 */
package com.evdenia.sections.photoeditor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.google.android.navigation.OptionSelectListener;
import com.google.android.navigation.ShareContent;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseToolbarActivity;
import com.evdenia.base.PermissionHelper;
import com.evdenia.sections.collage.CollageEditorActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.SaveSettings;

import java.io.File;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

public abstract class PhotoEditorBaseActivity extends BaseToolbarActivity {
    public static String TAG = PhotoEditorBaseActivity.class.getSimpleName();
    public EasyImage easyImage;
    public FileSaveHelper fileSaveHelper;
    /**
     * Set by setupEditorScreen; the cleared callback in loadBitmap writes to it.
     */
    public PhotoEditorView mPhotoEditorView;
    /**
     * Never assigned here; the save and share menu items pass whatever value a subclass has put in
     * it.
     */
    public PhotoEditor mPhotoEditor;

    /**
     * Callback target of FileSaveHelper.createFile; on success the editor writes with transparency
     * kept and views cleared, otherwise the snackbar is dismissed and the error message is shown.
     */
    private void saveEditedImage(PhotoEditor mPhotoEditor, PhotoEditor.OnSaveListener onSaveListener,
                                 boolean result, String savePath, String errorMessage, Uri imageUri) {
        if (result) {
            mPhotoEditor.saveAsFile(savePath, new SaveSettings.Builder()
                    .setClearViewsEnabled(true)
                    .setTransparencyEnabled(true)
                    .build(), onSaveListener);
        } else {
            dismissSnackbar();
            showToast(Gravity.CENTER_VERTICAL, errorMessage);
        }
    }

    /**
     * Returns the cropped copy, or the input itself when cropping throws or gives null; a null
     * input comes back as null.
     */
    public Bitmap cropTransparentBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                Bitmap cropped = TransparentCropper.getInstance().cropTransparent(bitmap);
                if (cropped != null) {
                    return cropped;
                }
            } catch (Exception ignored) {

            }
        }
        return bitmap;
    }

    /**
     * Both storage write and camera permission must be granted before any source opens, even the
     * gallery. If both are missing, a single request with code 105 is made. If only camera is
     * missing, the code is 103, and if only storage is missing, it is 102.
     */
    public void checkPermissionsThenPick(int source, String sourceName) {
        boolean writeStorageGranted = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        boolean cameraGranted = (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

        // Becomes true only on the branch where both checks passed. Every other branch starts a
        // request and stops, and the source opens later from the callback's rerun.
        boolean granted = false;
        if (!writeStorageGranted && !cameraGranted) {
            //2 permission not granted
            requestPermission(105, "Please provide permission to download Media.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean success, int requestCode) {
                    if (success) {
                        checkPermissionsThenPick(source, sourceName);//redo the permission checks
                    } else {
                        Toast.makeText(PhotoEditorBaseActivity.this, "Please provide permission for Image 'Write to storage'", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else if (writeStorageGranted) {
            if (!cameraGranted) {
                requestPermission(103, "Please provide permission to take picture using Camera.", new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean success, int requestCode) {
                        if (success) {
                            checkPermissionsThenPick(source, sourceName);//redo the permission checks
                        } else {
                            Toast.makeText(PhotoEditorBaseActivity.this, "Please provide permission to take picture using Camera", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                granted = true;
            }
        } else {
            requestPermission(102, "Please provide permission to download Media.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean success, int requestCode) {
                    if (success) {
                        checkPermissionsThenPick(source, sourceName);//redo the permission checks
                    } else {
                        Toast.makeText(PhotoEditorBaseActivity.this, "Please provide permission for Image 'Write to storage'", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        if (!granted) return;
        launchImageSource(source);
    }

    // 5: ask the user, 1: camera, 2: gallery, 4: collage, anything else: chooser
    private void launchImageSource(int source) {
        // The dialog index is translated to a source code: 0 gives 1 (camera), 1 gives 2
        // (gallery), 2 gives 4 (collage).
        if (source == 5) {
            AppContainer.getInstance().getPreferences().showOptionsDialog(this, "Select Image Source", new String[]{"Camera", "Gallery", "Image Collage"},
                    new OptionSelectListener() {
                        @Override
                        public void onOptionSelected(int which, String text) {
                            if (which == 0) {
                                launchImageSource(1);
                            } else if (which == 1) {
                                launchImageSource(2);
                            } else if (which == 2) {
                                launchImageSource(4);
                            }
                        }
                    });
        } else if (source == 1) {
            easyImage.openCameraForImage(this);
        } else if (source == 2) {
            easyImage.openGallery(this);
        } else if (source == 4) {
            Intent collageIntent = new Intent(this, CollageEditorActivity.class);
            collageIntent.putExtra("SELECT_COLLAGE", true);
            // Request code 4 is caught in onActivityResult, which reads the collage path instead
            // of passing the result to EasyImage.
            startActivityForResult(collageIntent, 4);
        } else {
            easyImage.openChooser(this);
        }
    }

    /**
     * The permission request is skipped when FileSaveHelper.canSaveWithoutPermission allows
     * writing without it. After a grant the method runs again and reaches createFile.
     */
    public void saveImageWithPermission(String imageFilename, PhotoEditor mPhotoEditor, PhotoEditor.OnSaveListener onSaveListener) {
        boolean storagePermissionAllowed = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (!storagePermissionAllowed && !FileSaveHelper.canSaveWithoutPermission()) {
            requestPermission(102, "Please provide permission to download Media.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean success, int requestCode) {
                    if (success) {
                        saveImageWithPermission(imageFilename, mPhotoEditor, onSaveListener);
                    } else {
                        Toast.makeText(PhotoEditorBaseActivity.this, "Please provide permission for Image 'Write to storage'", Toast.LENGTH_LONG).show();
                    }
                }
            });
            return;
        }

        // The lambda passes createFile's outcome, together with the editor and listener captured
        // here, on to saveEditedImage.
        fileSaveHelper.createFile(imageFilename, (result, savePath, errorMessage, imageUri) -> saveEditedImage(mPhotoEditor, onSaveListener, result, savePath, errorMessage, imageUri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per activity: a single selection only, no copy into the public gallery, and
        // the chooser offers both camera and gallery.
        easyImage = new EasyImage.Builder(this)
                .setChooserTitle("Pick media")
                .setCopyImagesToPublicGalleryFolder(false)
                .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                .setFolderName("EasyImage sample")
                .allowMultiple(false)
                .build();
        fileSaveHelper = new FileSaveHelper(this);
    }

    /**
     * Saves what the editor shows as a new PNG in the device's pictures and reports the outcome.
     */
    public void saveToGallery(PhotoEditor mPhotoEditor) {
        // The progress snackbar stays up until onSuccess, onFailure or saveEditedImage's failure
        // branch dismisses it.
        showProgressSnackbar(Gravity.CENTER, getString(R.string.editor_saving));
        // The file name is a unique name from the navigator with a .png extension.
        saveImageWithPermission(AppContainer.getInstance().getNavigator().generateUniqueName() + ".png", mPhotoEditor,
                new PhotoEditor.OnSaveListener() {
                    @Override
                    public void onSuccess(String imagePath) {
                        // Runs only after the editor reports success, so the file is announced
                        // only once it has been written.
                        fileSaveHelper.notifyThatFileIsNowPubliclyAvailable(getContentResolver());
                        dismissSnackbar();
                        showToast(Gravity.CENTER, getString(R.string.editor_saved));
                        AppContainer.getInstance().getLogger().log(TAG, "Image saved: " + imagePath);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        dismissSnackbar();
                        AppContainer.getInstance().getLogger().logError(TAG, "Image save failed", exception);
                        showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
                    }
                });
    }

    /**
     * Shares what the editor shows as a PNG through the app's share screen; the added views stay
     * on the editor.
     */
    public void shareImage(PhotoEditor mPhotoEditor) {
        mPhotoEditor.saveAsBitmap(new SaveSettings.Builder().setClearViewsEnabled(false).setTransparencyEnabled(true).build(),
                bitmap -> {
                    // If saving for sharing returns null, nothing is shared and no message is
                    // shown.
                    Uri uri = AppContainer.getInstance().getMediaHelper().saveBitmapForSharing(this, bitmap, Bitmap.CompressFormat.PNG);
                    if (uri != null) {
                        AppContainer.getInstance().getMediaHelper().shareContent(this,
                                new ShareContent("Share via:", null, null, uri.toString(), "image/png", null, null));
                    }
                });
    }

    /**
     * Shows the layout with its toolbar, titled by BUNDLE_KEY_SCREEN_TITLE, and takes its
     * PhotoEditorView (R.id.photoEditorView).
     */
    public void setupEditorScreen(int layoutId, int optionsMenuId) {
        setupToolbarScreen(layoutId, getIntent().getStringExtra("BUNDLE_KEY_SCREEN_TITLE"), optionsMenuId);
        mPhotoEditorView = findViewById(R.id.photoEditorView);
    }

    /**
     * Loads the image at most 2048 pixels a side and hands it to onLoaded; a failed load shows an
     * error, a cleared one puts the placeholder in the editor view.
     */
    public void loadBitmap(Object model, final OnBitmapLoaded onLoaded) {
        // CENTER_INSIDE against a 2048 by 2048 target keeps the aspect ratio and never enlarges.
        // For example, a 4000 by 3000 photo arrives at most 2048 by 1536, and an 800 by 600 one
        // keeps its size.
        Glide.with(this).asBitmap().load(model).downsample(DownsampleStrategy.CENTER_INSIDE)
                .into(new CustomTarget<Bitmap>(2048, 2048) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        onLoaded.onBitmapLoaded(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Relies on setupEditorScreen having set mPhotoEditorView before the
                        // request is cleared.
                        mPhotoEditorView.getSource().setImageDrawable(placeholder);
                    }
                });
    }

    /**
     * Receives loadBitmap's result; it is not called when the load fails.
     */
    public interface OnBitmapLoaded {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Receives the image picked through launchImageSource, as a local file.
     */
    public abstract void onImagePicked(File imageFile);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Collage results are handled here and never reach EasyImage; a cancelled collage or a
        // missing path does nothing.
        if (requestCode == 4) {
            // the collage screen returns the path of the collage it saved
            if (resultCode == RESULT_OK && data != null && data.getStringExtra("COLLAGE_PATH") != null) {
                onImagePicked(new File(data.getStringExtra("COLLAGE_PATH")));
            }
            return;
        }
        easyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                // Only the first file is used, matching allowMultiple(false) in onCreate.
                onImagePicked(imageFiles[0].getFile());
            }

            @Override
            public void onImagePickerError(Throwable error, MediaSource source) {
                AppContainer.getInstance().getLogger().logError(TAG, "Image pick failed from " + source, error);
                showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
            }

            @Override
            public void onCanceled(MediaSource source) {
                AppContainer.getInstance().getLogger().log(TAG, "Image pick cancelled from " + source);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the image, save and share items every editor menu has
        int id = item.getItemId();
        if (id == R.id.menu_item_pick_photo || id == R.id.menu_item_change_image) {
            // Code 5 lets the user choose camera, gallery or collage; the item title is passed
            // along but not used to choose.
            checkPermissionsThenPick(5, item.getTitle().toString());
            return true;
        } else if (id == R.id.menu_item_save) {
            saveToGallery(mPhotoEditor);
            return true;
        } else if (id == R.id.menu_item_share) {
            shareImage(mPhotoEditor);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
