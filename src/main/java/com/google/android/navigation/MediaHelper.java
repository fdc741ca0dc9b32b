/*
 * Collects the app's media work: downloading remote files into a per-app storage folder, loading
 * images with Glide, writing bitmaps for sharing, capturing views as PNG files, and opening the
 * player, reader, share and ringtone screens with a Payload extra. Most public entry points first
 * check WRITE_EXTERNAL_STORAGE. If it is missing, they ask the activity for it and, once it is
 * granted, call themselves again with the same arguments, so the real work runs only in the
 * granted branch. Media downloads go through downloadMedia, which returns a non-empty cached file
 * when one exists and otherwise starts a FileDownloadTask into the path from resolveCacheFile.
 * Callers then turn the file into a FileProvider Uri with getFileUri. The preference helpers share
 * one lazily created SharedPreferences held in the prefs field and store every value as a string.
 */
package com.google.android.navigation;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.PermissionHelper;
import com.evdenia.sections.audio.SoundPlayerActivity;
import com.evdenia.sections.pdf.PdfReaderActivity;
import com.evdenia.sections.video.VideoPlayerActivity;
import com.evdenia.widget.ShareContentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Extends BaseHelper, which supplies getAppContainer(). Methods reach the logger, navigator, tools
 * API manager and even this helper itself either through that container or through
 * AppContainer.getInstance().
 */
public class MediaHelper extends BaseHelper {

    /**
     * Used as the tag for every logger call in this class.
     */
    private final String tag=MediaHelper.class.getSimpleName();
    /**
     * Filled by the first getPrefs call and reused after that, whatever context later callers
     * pass.
     */
    private SharedPreferences prefs;

    public MediaHelper(AppContainer container) {
        super(container);
    }

    /**
     * Shares the image at url through ShareContentActivity. GIFs are downloaded as files so the
     * original bytes are shared. Other images are decoded by loadImage and re-encoded into the
     * cache folder. The callback gets onLoading, then onSuccess or onError. For a GIF, onSuccess
     * receives null because no bitmap is decoded.
     */
    private void shareImageFromUrl(final BaseActivity activity, final String url, final Callback<Bitmap> callback) {
        boolean havePermission = false;
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            havePermission = true;
        } else {
            // Without permission this call does nothing more, because havePermission stays false.
            // Only the retry started on grant reaches the sharing code, and a denial is reported
            // through callback.onError.
            activity.requestPermission(102, "Please provide permission to download Image.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean result, int requestCode) {
                    if (result) {
                        shareImageFromUrl(activity, url, callback);
                    } else {
                        callback.onError(new Throwable("Permission Denied."));
                    }
                }
            });
        }

        if (havePermission) {
            //download gif
            if (url != null && url.toLowerCase().endsWith(".gif")) {
                downloadMedia(activity, url, new Callback<File>() {
                    @Override
                    public void onLoading() {
                        callback.onLoading();
                    }

                    @Override
                    public void onSuccess(File result) {
                        // A missing, unreadable or zero-length file counts as a failed download.
                        // That branch shows the offline toast and leaves the callback uncalled.
                        if(result!=null&&result.exists()&&result.canRead()&&result.length()>0){
                            Uri mUri=getFileUri(activity,result);
                            if(mUri!=null){
                                // The share payload carries the content Uri as a string, the MIME
                                // type image/gif and the source url.
                                ShareContent content=new ShareContent("Share via:",null,null,mUri.toString(),"image/gif",url,null);
                                AppContainer.getInstance().getMediaHelper().shareContent(activity,content);
                                callback.onSuccess(null);
                            }else{
                                callback.onError(null);
                            }
                        }else{
                            activity.showToast(Gravity.CENTER,activity.getString(R.string.offline));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });


            } else {


                getAppContainer().getMediaHelper().loadImage(activity, url, new Callback<Bitmap>() {
                    @Override
                    public void onLoading() {
                        callback.onLoading();
                    }

                    @Override
                    public void onSuccess(Bitmap result) {
                        // The re-encoding format comes from the url. ".webp" keeps WEBP, and
                        // anything else, JPEG included, is written as PNG.
                        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                        if (url != null && url.toLowerCase().endsWith(".webp")) {
                            format = Bitmap.CompressFormat.WEBP;
                        }
                        // saveBitmapForSharing always writes to the same cache file name, so each
                        // share overwrites the image from the previous share.
                        Uri mUri = saveBitmapForSharing(activity, result, format);
                        if (mUri != null) {
                            ShareContent content = new ShareContent("Share via:", null, null, mUri.toString(), "image/*", url, null);
                            AppContainer.getInstance().getMediaHelper().shareContent(activity, content);
                            callback.onSuccess(result);
                        } else {
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });

            }


        }

    }

    /**
     * Maps a url to a file in the storage directory, named by the url's last path segment. For
     * example, ".../media/song.mp3" becomes "<storage>/song.mp3", so two urls ending in the same
     * segment share one cache file. Returns null when the storage directory does not exist.
     */
    private File resolveCacheFile(Activity activity, String url) {
        File storageDir = getStorageDir(activity);
        if (storageDir != null && storageDir.exists()) {
            String name = getFileName(activity, url);
            return new File(storageDir, name);
        }
        return null;
    }

    /**
     * Expands url with buildImageUrl, downloads it through downloadMedia, then starts
     * VideoPlayerActivity. The Payload keeps the caller's unexpanded url, and its local path is
     * the content Uri of the downloaded file.
     */
    public void openVideoPlayer(final BaseActivity activity, final String title, final String url, final String bgImg) {
        boolean havePermission = false;
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            havePermission = true;
        } else {
            activity.requestPermission(102, "Please provide write permission to download and play file.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean result, int requestCode) {
                    if (result) {
                        openVideoPlayer(activity, title, url, bgImg);
                    } else {
                        activity.showToast(Gravity.CENTER_VERTICAL, "Please provide write permission to download and play file.");
                    }
                }
            });
        }

        if (havePermission) {
           // A relative path becomes the base url plus "images/" plus the path. A url that already
           // starts with "http" passes through unchanged.
           String fullPath= AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,url);
            downloadMedia(activity, fullPath, new Callback<File>() {
                @Override
                public void onLoading() {
                    // onLoading opens a progress snackbar, and both onSuccess and onError dismiss
                    // it first.
                    activity.showProgressSnackbar(Gravity.CENTER_VERTICAL, "Downloading, Please wait...");
                }

                @Override
                public void onSuccess(File result) {
                    activity.dismissSnackbar();
                    if (result != null && result.exists() && result.canRead() && result.length() > 0) {
                        Intent i = new Intent(activity, VideoPlayerActivity.class);
                        Payload payload = new Payload();
                        payload.setTitle(title);
                        payload.setUrl(url);
                        payload.setImagePath(bgImg);
                        Uri mUri = getFileUri(activity, result);
                        if (mUri != null) {
                            // The video player receives a content Uri string here, while the audio
                            // and PDF screens receive an absolute file path.
                            payload.setLocalPath(mUri.toString());
                            i.putExtra("PAYLOAD", payload);
                            activity.startActivity(i);
                        } else {
                            AppContainer.getInstance().getLogger().log(tag, "Error::openVidioActivity::file uri is null");
                        }

                    } else {
                        activity.showToast(Gravity.CENTER, activity.getString(R.string.offline));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    activity.dismissSnackbar();
                    AppContainer.getInstance().getLogger().logError(tag, "Error::openVidioActivity", e);
                    activity.showToast(Gravity.CENTER, activity.getString(R.string.something_went_wrong));
                }
            });

        }
    }

    /**
     * Stores the value as a string. A null context, key or data is ignored silently. commit()
     * writes synchronously, so the value is on disk when this returns.
     */
    public void savePreference(Context context, String key, String data) {
        if (context != null && key != null && data != null) {
            getPrefs(context).edit().putString(key, data).commit();
        }
    }

    /**
     * Announces the file to the media scanner through its file Uri, the only kind the scanner
     * reads. Nothing is sent if the file does not exist.
     */
    public void scanMediaFile(Context context, File dataFile) {
        // getFileUri returns null for a missing file, so here it acts only as an existence check.
        if (AppContainer.getInstance().getMediaHelper().getFileUri(context, dataFile) != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(dataFile));
            context.sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * A null url does nothing. Otherwise a progress snackbar opens before the share chain starts,
     * and both callback outcomes close it.
     */
    public void shareRemoteImage(BaseActivity activity, String url) {
        if (url != null) {
            activity.showProgressSnackbar(Gravity.CENTER_VERTICAL);
            getAppContainer().getMediaHelper().shareImageFromUrl(activity, getAppContainer().getMediaHelper().buildImageUrl(activity,url), new Callback<Bitmap>() {
                @Override
                public void onLoading() {
                }

                @Override
                public void onSuccess(Bitmap result) {
                    activity.dismissSnackbar();
                }

                @Override
                public void onError(Throwable e) {
                    activity.dismissSnackbar();
                    // msg stays empty when the error is null, as when saving the bitmap fails. The
                    // logged event then reads ", " followed by the url.
                    String msg = "";
                    if (e != null) {
                        msg = e.getMessage();
                    }
                    getAppContainer().getAnalyticsLogger().logEvent(activity, "MediaFile->image share error", msg + ", " + url);
                    activity.showToast(Gravity.CENTER_VERTICAL, "Share image failed, Please check your network and try again.");
                }
            });
        }
    }

    /**
     * Opens ShareContentActivity with the payload under the "PAYLOAD" extra. Without permission,
     * it asks for permission and retries once it is granted.
     */
    public void shareContent(final BaseActivity activity, final ShareContent shareContent) {
        boolean havePermission = false;
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            havePermission = true;
        } else {
            activity.requestPermission(102, "Please provide write permission to share image.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean result, int requestCode) {
                    if (result) {
                        shareContent(activity, shareContent);
                    } else {
                        activity.showToast(Gravity.CENTER_VERTICAL, "Please provide write permission to share image.");
                    }
                }
            });
        }
        if (havePermission) {
            Intent i = new Intent(activity, ShareContentActivity.class);
            i.putExtra("PAYLOAD", shareContent);
            activity.startActivity(i);
        }
    }

    /**
     * Creates an empty file in dir, named from the navigator's unique name plus ".png", and
     * creates dir first if needed. Returns null if dir still does not exist or if createNewFile
     * reports that the file already exists. An IOException from createNewFile propagates to the
     * caller.
     */
    public File createFile(File dir, Context context) throws IOException {
        // Create an image file name
        String fileName = AppContainer.getInstance().getNavigator().generateUniqueName() + ".png";
        if (!dir.exists()) {
            boolean created = dir.mkdirs();
            AppContainer.getInstance().getLogger().log(tag, "storage directory created: " + created);
        }

        if (dir.exists()) {
            File image = new File(dir, fileName);
            if (image.createNewFile()) {
                return image;
            }else{
                return null;
            }
        }
        return null;

    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one, normally the main thread. For example, seconds = 3 gives a 3000 ms delay
     * before the view is clickable again.
     */
    public void disableClickTemporarily(final View view, int seconds) {
        view.setClickable(false);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 1000 * seconds);
    }


    /**
     * Enqueues the url on the system DownloadManager into the public Downloads directory, named by
     * the url's last path segment. callback.onSuccess receives the download id right after
     * enqueueing, before the transfer finishes. onLoading is never called.
     */
    public void downloadImage(final BaseActivity activity, final String url, final Callback<Long> callback) {

        if ((ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            String fileName = getFileName(activity, url);
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(true)
                    .setTitle(fileName)
                    .setDescription("Image downloading by Angel Wallpapers: HD Images, Free Pics download")
                    .setVisibleInDownloadsUi(true)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            // The returned id identifies this download in DownloadManager, for queries or
            // cancelling.
            long id = manager.enqueue(request);
            callback.onSuccess(id);

        } else {
            activity.requestPermission(102, "Please provide permission to download Image.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean result, int requestCode) {
                    if (result) {
                        downloadImage(activity, url, callback);
                    } else {
                        callback.onError(new Throwable("Permission Denied"));
                    }
                }
            });
        }
    }

    /**
     * Loads imgUrl as a Bitmap with Glide and reports the result through the listener. imgUrl must
     * not be null, because it is trimmed before any check. submit() loads without a view target.
     * The encode format Glide uses for cached bitmaps comes from the extension: ".webp" gives
     * WEBP, ".jpg" or ".jpeg" gives JPEG, and anything else gives PNG.
     */
    public void loadImage(final BaseActivity activity, String imgUrl, final Callback<Bitmap> callback) {
        Bitmap.CompressFormat cf = Bitmap.CompressFormat.PNG;
        // For example, " photo.JPG " is trimmed and lowercased to "photo.jpg" and selects JPEG.
        if (imgUrl.trim().toLowerCase().endsWith(".webp")) {
            cf = Bitmap.CompressFormat.WEBP;
        } else if (imgUrl.trim().toLowerCase().endsWith(".jpeg") || imgUrl.trim().toLowerCase().endsWith(".jpg")) {
            cf = Bitmap.CompressFormat.JPEG;
        }

        // The snackbar shown here is dismissed in both listener methods.
        activity.showProgressSnackbar(Gravity.CENTER_VERTICAL);
        Glide.with(activity)
                .asBitmap()
                .encodeFormat(cf)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        callback.onError(e);
                        activity.dismissSnackbar();
                        // Returning false lets Glide continue its normal handling of the failure
                        // after the callback has run.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        activity.dismissSnackbar();
                        callback.onSuccess(resource);
                        // Returning false lets Glide still deliver the bitmap to its target, so
                        // the submitted future also completes.
                        return false;
                    }
                })
                .submit();
    }

    /**
     * Only non-null urls starting with "http" are handled; null or relative urls produce no
     * callback at all. A cached, readable, non-empty file is returned synchronously without
     * onLoading. Otherwise a FileDownloadTask receives the callback and the pair of url and
     * destination path.
     */
    public void downloadMedia(final BaseActivity activity, final String url, final Callback<File> callback) {
        boolean havePermissions = false;
        if ((ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            havePermissions = true;
        } else {
            activity.requestPermission(102, "Please provide permission to download Media.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean result, int requestCode) {
                    if (result) {
                        downloadMedia(activity, url, callback);
                    } else {
                        callback.onError(new Throwable("Permission Denied."));
                    }
                }
            });
        }
        if (havePermissions) {
            if (url != null) {
                // The "http" prefix also matches "https" urls.
                if (url.startsWith("http")) {
                    File cacheFile = resolveCacheFile(activity, url);
                    // A zero-length cached file counts as missing and is downloaded again into the
                    // same path.
                    if (cacheFile != null && cacheFile.exists() && cacheFile.canRead() && cacheFile.length() > 0l) {
                        callback.onSuccess(cacheFile);
                    } else {

                        if (cacheFile == null) {
                            // no storage directory to download into
                            callback.onError(new Throwable("Storage not available."));
                        } else if(AppContainer.getInstance().getToolsApiManager().isOnline(activity)) {

                            FileDownloadTask downloadTask = new FileDownloadTask(activity, callback);
                            downloadTask.execute(new String[]{
                                    url,
                                    cacheFile.getAbsolutePath()
                            });
                        }else{
                            // When offline with no cached copy, only a toast is shown and the
                            // callback is never called, so a progress snackbar the caller may have
                            // opened is dismissed here.
                            activity.showToast(Gravity.CENTER,activity.getString(R.string.offline));
                            activity.dismissSnackbar();
                        }

                    }
                }
            }

        }
    }

    /**
     * Any stored string other than "true" (case-insensitive) gives false, as do a missing key and
     * a null context or key. parseBoolean does not throw, so the catch is never reached.
     */
    public boolean getBoolean(Context context, String key) {

        if (context != null && key != null) {
            String s = getPrefs(context).getString(key, null);
            if (s != null) {
                try {
                    return Boolean.parseBoolean(s);
                } catch (Exception ex) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns the stored DEVICE_ID when there is one. Otherwise it builds the string "35" followed
     * by 13 digits, each the length of a Build field modulo 10. For example, a MODEL of "Pixel 7"
     * (7 characters) adds the digit 7, giving 15 characters in all. The id is saved so later calls
     * return the same value even if Build values change.
     */
    public String getDeviceId(Context context) {
        String did = AppContainer.getInstance().getMediaHelper().getPref(context, "DEVICE_ID");
        if (did != null) {
            return did;
        }
        did = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
                Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +
                Build.USER.length() % 10;

        AppContainer.getInstance().getMediaHelper().savePreference(context, "DEVICE_ID", did);
        return did;
    }

    /**
     * Returns the text after the last '/'. For example, ".../a/b.png" gives "b.png", and a query
     * string stays attached, as in "b.png?v=2". A url ending in '/' gives an empty string, and a
     * url with no slash or a null argument gives null.
     */
    public String getFileName(Context context, String url) {
        if (context != null && url != null) {
            int index = url.lastIndexOf("/");
            if (index != -1) {
                return url.substring(index + 1, url.length());
            }
        }
        return null;
    }


    /**
     * Writes the bitmap to cacheDir/images/shared_image with an extension matching cf, at quality
     * 90, and returns its FileProvider Uri. Quality affects only lossy formats, so it does not
     * change PNG output. Returns null when permission had to be requested or when writing throws
     * an IOException.
     */
    public Uri saveBitmapForSharing(final BaseActivity activity, final Bitmap bmp, final Bitmap.CompressFormat cf) {
        boolean havePermission = false;
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            havePermission = true;
        } else {
            activity.requestPermission(102, "Please provide permission to download Image.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean result, int requestCode) {
                    if (result) {
                        saveBitmapForSharing(activity, bmp, cf);
                    } else {
                        activity.showToast(Gravity.CENTER_VERTICAL, "Please provide permission to download Image.");
                    }
                }
            });

        }
        if (havePermission) {
            //---Save bitmap to cache directory---//
            //get cache directory
            File cachePath = new File(activity.getCacheDir(), "images");
            //create directory if doesn't exist
            try {

                // mkdirs returns false when the directory already exists, so its result is not
                // checked.
                cachePath.mkdirs();
                // WEBP maps to ".webp", JPEG to ".jpeg", and any other format to ".png".
                String ext = ".png";
                if (cf != null && cf == Bitmap.CompressFormat.WEBP) {
                    ext = ".webp";
                } else if (cf != null && cf == Bitmap.CompressFormat.JPEG) {
                    ext = ".jpeg";
                }
                //create image file
                File file = new File(cachePath, "shared_image" + ext);

                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bmp.compress(cf, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();

                //return uri
                return getFileUri(activity, file);

            } catch (IOException e) {
                AppContainer.getInstance().getLogger().log(tag, "IOException while trying to write file for sharing: " + e.getMessage());
            }
        }
        return null;
    }


    /**
     * Renders the view to a bitmap and saves it as a PNG in the storage directory. It uses the
     * drawing cache first and falls back to drawing onto a new ARGB_8888 bitmap of the view's
     * size. A view with zero width or height returns null. On success it notifies the media
     * scanner and returns the file; any failure returns null.
     */
    public File captureView(BaseActivity activity, View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        Bitmap b = v.getDrawingCache();
        if (b == null) {
            if (v.getHeight() > 0 && v.getWidth() > 0) {
                b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                // Lays the view out from the origin at its current size so that draw paints its
                // full area into the canvas.
                v.layout(0, 0, v.getWidth(), v.getHeight());
                v.draw(c);
            } else {
                return null;
            }
        }

        if (b == null) {
            return null;
        }
        // The copy is taken before destroyDrawingCache, because the cache bitmap belongs to the
        // view and is released there. RGB_565 drops the alpha channel and uses 16 bits per pixel.
        Bitmap bitmap = b.copy(Bitmap.Config.RGB_565, true);
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);

        if (bitmap == null) {
            return null;
        }

        File ss = null;
        FileOutputStream outputStream = null;
        try {
            // createFile returns null if the directory cannot be used or the generated name is
            // taken. In that case this method returns null before any stream is opened.
            ss = AppContainer.getInstance().getMediaHelper().createFile(AppContainer.getInstance().getMediaHelper().getStorageDir(activity), activity);
            if (ss == null) {
                return null;
            }
            outputStream = new FileOutputStream(ss);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Clearing ss makes the end of the method skip the media scan and return null.
            ss = null;
        } catch (IOException e) {
            e.printStackTrace();
            ss = null;
        } finally {
            try {
                if (outputStream != null) {
                    // The stream is closed in finally so the file handle is released on both the
                    // success and the failure path.
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (ss != null) {
            // The scan only goes out when getFileUri finds the file, as scanMediaFile checks.
            scanMediaFile(activity, ss);
            return ss;
        }
        return null;
    }


    /**
     * Captures synchronously on the calling thread between onLoading and the outcome. Both a
     * denied permission and a failed or missing capture give onError(null).
     */
    public void captureScreenshot(final BaseActivity activity, final View v, final Callback<File> callback) {

        boolean havePermission = false;
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            havePermission = true;
        } else {
            activity.requestPermission(102, "Please provide permission to save Screenshot.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean result, int requestCode) {
                    if (result) {
                        captureScreenshot(activity, v, callback);
                    } else {
                        callback.onError(null);
                    }
                }
            });
        }

        if (havePermission) {
            callback.onLoading();
            File mFile = captureView(activity, v);
            if (mFile != null && mFile.exists()) {
                callback.onSuccess(mFile);
            } else {
                callback.onError(null);
            }
        }

    }


    /**
     * A path starting with "http" is returned unchanged. Otherwise the base url from the tools API
     * manager is joined with "images/" and the path; for example, base B and "a.mp4" give B +
     * "images/a.mp4". The base is concatenated directly, so it must end with '/'. An empty or null
     * path, or an empty base, gives "".
     */
    public String buildImageUrl(Context context, String imgPath) {
        if (imgPath != null && imgPath.trim().length() > 0) {
            if (imgPath.startsWith("http")) {
                return imgPath;
            }
            String bp = getAppContainer().getToolsApiManager().getBaseUrl(context);
            if (bp != null && bp.trim().length() > 0) {
                return getAppContainer().getToolsApiManager().getBaseUrl(context) + "images/" + imgPath;
            }
        }
        return "";
    }

    /**
     * Returns -1 for a missing key, a null argument or an unparsable value, so a stored "-1" looks
     * the same as no value.
     */
    public int getInt(Context context, String key) {
        if (context != null && key != null) {
            String s = getPrefs(context).getString(key, null);
            if (s != null) {
                try {
                    return Integer.parseInt(s);
                } catch (Exception ex) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Returns 0 for a missing key, a null argument or an unparsable value.
     */
    public long getLong(Context context, String key) {
        if (context != null && key != null) {
            String s = getPrefs(context).getString(key, null);
            if (s != null) {
                try {
                    return Long.parseLong(s);
                } catch (Exception ex) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Returns a folder under the app-specific external DCIM directory. It creates the folder when
     * missing, but does not check whether the mkdirs call succeeded. Callers such as
     * resolveCacheFile and createFile therefore check that it exists.
     */
    public File getStorageDir(Context context) {
        String folder_main = "Angel Wallpapers: HD Images, Free Pics download";
        // Removes every character that is not an ASCII letter or digit. For example, "HD Images,"
        // becomes "HDImages".
        folder_main = folder_main.replaceAll("[^a-zA-Z0-9]", "");
        File f = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), folder_main);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    /**
     * A private preferences file with a fixed name. The first context passed in creates the
     * instance that all later calls share.
     */
    public SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("Angel Wallpapers: HD Images, Free Pics download", Context.MODE_PRIVATE);
        }
        return prefs;

    }


    /**
     * Returns the raw stored string, or null when the key is absent or an argument is null.
     */
    public String getPref(Context context, String key) {

        if (context != null && key != null) {
            return getPrefs(context).getString(key, null);
        }
        return null;

    }

    /**
     * The authority is the package name plus ".file.url.provider" and must match a FileProvider
     * declared for the app. getUriForFile throws IllegalArgumentException for a file outside that
     * provider's configured paths. A missing file returns null.
     */
    public Uri getFileUri(Context context, File file) {
        if (file.exists()) {
            return FileProvider
                    .getUriForFile(context, context.getPackageName() + ".file.url.provider", file);
        }
        return null;
    }

    /**
     * Follows the same download flow as openVideoPlayer but starts SoundPlayerActivity. The
     * Payload carries the file's absolute path and the categories list.
     */
    public void openAudioPlayer(final BaseActivity activity, final String title, final String url, final String bgImg, final List<String> categoriesList) {
        boolean havePermission = false;
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            havePermission = true;
        } else {
            activity.requestPermission(102, "Please provide write permission to download and play file.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean result, int requestCode) {
                    if (result) {
                        openAudioPlayer(activity, title, url, bgImg, categoriesList);
                    } else {
                        activity.showToast(Gravity.CENTER_VERTICAL, "Please provide write permission to download and play file.");
                    }
                }
            });
        }

        if (havePermission) {
            String fullPath = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, url);
            downloadMedia(activity, fullPath, new Callback<File>() {
                @Override
                public void onLoading() {
                    activity.showProgressSnackbar(Gravity.CENTER_VERTICAL, "Downloading, Please wait...");
                }

                @Override
                public void onSuccess(File result) {
                    activity.dismissSnackbar();
                    // A missing, unreadable or empty result is treated as offline and shown as a
                    // toast instead of opening the player.
                    if (result != null && result.exists() && result.canRead() && result.length() > 0) {
                        Intent i = new Intent(activity, SoundPlayerActivity.class);
                        Payload payload = new Payload();
                        payload.setTitle(title);
                        payload.setUrl(url);
                        payload.setImagePath(bgImg);
                        payload.setLocalPath(result.getAbsolutePath());
                        payload.setCategories(categoriesList);
                        i.putExtra("PAYLOAD", payload);
                        activity.startActivity(i);

                    } else {
                        activity.showToast(Gravity.CENTER, activity.getString(R.string.offline));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    activity.dismissSnackbar();
                    AppContainer.getInstance().getLogger().logError(tag, "Error::openAudioActivity", e);
                    activity.showToast(Gravity.CENTER, activity.getString(R.string.something_went_wrong));
                }
            });

        }
    }

    /**
     * Expands url, downloads it through downloadMedia, and starts PdfReaderActivity. The Payload
     * holds the unexpanded url and the downloaded file's absolute path.
     */
    public void openPdfReader(final BaseActivity activity, final String title, final String url, final String imgPath) {
        boolean havePermission = false;
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            havePermission = true;
        } else {
            activity.requestPermission(102, "Please provide write permission to download and play file.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean result, int requestCode) {
                    if (result) {
                        openPdfReader(activity, title, url, imgPath);
                    } else {
                        activity.showToast(Gravity.CENTER_VERTICAL, "Please provide write permission to download and play file.");
                    }
                }
            });

        }

        if (havePermission) {

            String pdfUrl=AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,url);

            downloadMedia(activity, pdfUrl, new Callback<File>() {
                @Override
                public void onLoading() {
                    activity.showProgressSnackbar(Gravity.CENTER_VERTICAL, "Downloading, Please wait...");
                }

                @Override
                public void onSuccess(File result) {
                    activity.dismissSnackbar();
                    if (result.exists() && result.canRead() && result.length() > 0) {
                        Intent i = new Intent(activity, PdfReaderActivity.class);
                        Payload payload = new Payload();
                        payload.setTitle(title);
                        payload.setUrl(url);
                        payload.setImagePath(imgPath);
                        payload.setLocalPath(result.getAbsolutePath());
                        i.putExtra("PAYLOAD", payload);
                        activity.startActivity(i);

                    } else {
                        activity.showToast(Gravity.CENTER, activity.getString(R.string.offline));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    activity.dismissSnackbar();
                    AppContainer.getInstance().getLogger().logError(tag, "openPdfActivity exception", e);
                    activity.showToast(Gravity.CENTER, activity.getString(R.string.something_went_wrong));
                }
            });

        }
    }

    /**
     * Downloads the expanded url and passes the file's absolute path, the title and the expanded
     * image path to the navigator's openRingtone. Here getFileUri only confirms that the file
     * exists.
     */
    public void setAsRingtone(final BaseActivity activity, final String title, final String url, final String imgPath) {
        boolean havePermission = false;
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            havePermission = true;
        } else {
            activity.requestPermission(102, "Please provide write permission to download and play file.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean result, int requestCode) {
                    if (result) {
                        setAsRingtone(activity, title, url, imgPath);
                    } else {
                        activity.showToast(Gravity.CENTER_VERTICAL, "Please provide write permission to download and play file.");
                    }
                }
            });

        }

        if (havePermission) {

            String ringUrl=AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,url);

            downloadMedia(activity, ringUrl, new Callback<File>() {
                @Override
                public void onLoading() {
                    // The snackbar text here is shorter than the one used by the player and reader
                    // flows.
                    activity.showProgressSnackbar(Gravity.CENTER_VERTICAL, "Please wait...");
                }

                @Override
                public void onSuccess(File result) {
                    activity.dismissSnackbar();
                    if (result != null && result.exists() && result.canRead() && result.length() > 0) {
                        if (AppContainer.getInstance().getMediaHelper().getFileUri(activity, result) != null) {
                            // imgPath is expanded like the media url, so a relative path gains the
                            // base url and "images/".
                            String fullPath= AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,imgPath);
                            AppContainer.getInstance().getNavigator().openRingtone(activity,result.getAbsolutePath(),title,fullPath);
                        } else {
                            AppContainer.getInstance().getLogger().log(tag, "Error::openSetRingtonePage::file uri is null");
                        }

                    } else {
                        activity.showToast(Gravity.CENTER, activity.getString(R.string.offline));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    activity.dismissSnackbar();
                    AppContainer.getInstance().getLogger().logError(tag, "Error::openSetRingtonePage", e);
                    activity.showToast(Gravity.CENTER, activity.getString(R.string.something_went_wrong));
                }
            });

        }

    }

    /**
     * Opens the mail apps through a chooser with a feedback subject naming the app. No recipient
     * is set, so the user enters the address.
     */
    public void openFeedback(BaseActivity activity) {
        // ACTION_SENDTO with a bare "mailto:" Uri limits the chooser to apps that handle the
        // mailto scheme.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + getAppContainer().getNavigator().getAppName());
        activity.startActivity(Intent.createChooser(intent, "Send feedback"));
    }

}
