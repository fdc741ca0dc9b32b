/*
 * Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage, pl.aprilapps.easyphotopicker), which
 * no registry here serves. It fires the real camera (MediaStore.ACTION_IMAGE_CAPTURE) and gallery
 * (ACTION_PICK / ACTION_GET_CONTENT) intents and hands the picked images back as files in the
 * cache folder through handleActivityResult. Only the members the app calls are here.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyImage {
    private static final int REQ_CAMERA = 34961;
    private static final int REQ_GALLERY = 34962;
    private static final int REQ_CHOOSER = 34963;
    // The camera file path is kept in preferences, since the camera app may cost this process its
    // activity (or the process itself) before the result arrives.
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_CAMERA_FILE = "camera_file";

    private final Context context;
    private final String chooserTitle;
    private final boolean copyImagesToPublicGalleryFolder;
    private final ChooserType chooserType;
    private final String folderName;
    private final boolean allowMultiple;

    private EasyImage(Builder builder) {
        context = builder.context;
        chooserTitle = builder.chooserTitle;
        copyImagesToPublicGalleryFolder = builder.copyImagesToPublicGalleryFolder;
        chooserType = builder.chooserType;
        folderName = builder.folderName;
        allowMultiple = builder.allowMultiple;
    }

    public void openCameraForImage(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity), REQ_CAMERA);
    }

    public void openGallery(Activity activity) {
        activity.startActivityForResult(galleryIntent(ChooserType.CAMERA_AND_GALLERY), REQ_GALLERY);
    }

    public void openChooser(Activity activity) {
        Intent chooser = Intent.createChooser(galleryIntent(chooserType), chooserTitle);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent(activity)});
        activity.startActivityForResult(chooser, REQ_CHOOSER);
    }

    /**
     * Hands the result of one of the pick intents above to the callbacks; other request codes are
     * left alone.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        if (requestCode != REQ_CAMERA && requestCode != REQ_GALLERY && requestCode != REQ_CHOOSER) {
            return;
        }
        MediaSource source = requestCode == REQ_CAMERA ? MediaSource.CAMERA_IMAGE
                : requestCode == REQ_GALLERY ? MediaSource.GALLERY : MediaSource.CHOOSER;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source);
            return;
        }
        try {
            List<Uri> picked = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    picked.add(clipData.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                picked.add(data.getData());
            }
            List<MediaFile> files = new ArrayList<>();
            if (picked.isEmpty() && requestCode != REQ_GALLERY) {
                // the camera wrote into the file it was given
                String path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CAMERA_FILE, null);
                File cameraFile = path == null ? null : new File(path);
                if (cameraFile == null || !cameraFile.exists() || cameraFile.length() == 0) {
                    throw new IOException("No image was captured");
                }
                files.add(new MediaFile(cameraFile));
            } else {
                for (Uri uri : picked) {
                    files.add(new MediaFile(copyToCache(activity, uri)));
                }
            }
            if (files.isEmpty()) {
                throw new IOException("No image was picked");
            }
            if (copyImagesToPublicGalleryFolder) {
                for (MediaFile file : files) {
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getFile().getAbsolutePath(), file.getFile().getName(), null);
                }
            }
            callbacks.onMediaFilesPicked(files.toArray(new MediaFile[0]), source);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source);
        }
    }

    private Intent cameraIntent(Activity activity) {
        File file = new File(cacheFolder(), "EasyImage_" + System.currentTimeMillis() + ".jpg");
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CAMERA_FILE, file.getAbsolutePath()).apply();
        Uri uri = EasyImageFileProvider.getUriForFile(activity, activity.getPackageName() + ".easyphotopicker.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private Intent galleryIntent(ChooserType type) {
        Intent intent;
        if (type == ChooserType.CAMERA_AND_DOCUMENTS) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        return intent;
    }

    private File cacheFolder() {
        File dir = new File(context.getCacheDir(), folderName);
        dir.mkdirs();
        return dir;
    }

    private File copyToCache(Activity activity, Uri uri) throws IOException {
        File file = File.createTempFile("EasyImage_", ".jpg", cacheFolder());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    public static class Builder {
        private final Context context;
        private String chooserTitle = "";
        private boolean copyImagesToPublicGalleryFolder = false;
        private ChooserType chooserType = ChooserType.CAMERA_AND_DOCUMENTS;
        private String folderName = "EasyImage";
        private boolean allowMultiple = false;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setChooserTitle(String chooserTitle) {
            this.chooserTitle = chooserTitle;
            return this;
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copyImagesToPublicGalleryFolder) {
            this.copyImagesToPublicGalleryFolder = copyImagesToPublicGalleryFolder;
            return this;
        }

        public Builder setChooserType(ChooserType chooserType) {
            this.chooserType = chooserType;
            return this;
        }

        public Builder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public EasyImage build() {
            return new EasyImage(this);
        }
    }
}
