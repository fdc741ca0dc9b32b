package com.evdenia.sections.photoeditor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Creates the MediaStore image entry an edited photo is written to; on API 29+ the entry stays
 * pending until notifyThatFileIsNowPubliclyAvailable is called.
 */
public class FileSaveHelper implements LifecycleEventObserver {
    private final ContentResolver contentResolver;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final MutableLiveData<FileMeta> fileCreatedResult = new MutableLiveData<>();
    private OnFileCreateResult resultListener;

    public FileSaveHelper(AppCompatActivity activity) {
        contentResolver = activity.getContentResolver();
        fileCreatedResult.observe(activity, fileMeta -> {
            if (resultListener != null) {
                resultListener.onFileCreateResult(fileMeta.created, fileMeta.filePath, fileMeta.error, fileMeta.uri);
            }
        });
        activity.getLifecycle().addObserver(this);
    }

    public static boolean canSaveWithoutPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Inserts an empty image named fileName and reports its file path on the main thread.
     */
    public void createFile(String fileName, OnFileCreateResult listener) {
        resultListener = listener;
        executor.submit(() -> {
            try {
                ContentValues imageDetails = new ContentValues();
                Uri collection;
                if (canSaveWithoutPermission()) {
                    collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                    imageDetails.put(MediaStore.Images.Media.IS_PENDING, 1);
                } else {
                    collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                imageDetails.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                Uri imageUri = contentResolver.insert(collection, imageDetails);
                OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                outputStream.close();
                String filePath;
                try (Cursor cursor = contentResolver.query(imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                    cursor.moveToFirst();
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                fileCreatedResult.postValue(new FileMeta(true, filePath, null, imageUri, imageDetails));
            } catch (Exception e) {
                fileCreatedResult.postValue(new FileMeta(false, null, e.getMessage(), null, null));
            }
        });
    }

    /**
     * Clears IS_PENDING on the last created entry so other apps can see the saved image.
     */
    public void notifyThatFileIsNowPubliclyAvailable(ContentResolver resolver) {
        if (canSaveWithoutPermission()) {
            executor.submit(() -> {
                FileMeta fileMeta = fileCreatedResult.getValue();
                if (fileMeta != null && fileMeta.uri != null) {
                    fileMeta.imageDetails.clear();
                    fileMeta.imageDetails.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(fileMeta.uri, fileMeta.imageDetails, null, null);
                }
            });
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            executor.shutdownNow();
        }
    }

    public interface OnFileCreateResult {
        void onFileCreateResult(boolean created, String filePath, String error, Uri uri);
    }

    private static class FileMeta {
        final boolean created;
        final String filePath;
        final String error;
        final Uri uri;
        final ContentValues imageDetails;

        FileMeta(boolean created, String filePath, String error, Uri uri, ContentValues imageDetails) {
            this.created = created;
            this.filePath = filePath;
            this.error = error;
            this.uri = uri;
            this.imageDetails = imageDetails;
        }
    }
}
