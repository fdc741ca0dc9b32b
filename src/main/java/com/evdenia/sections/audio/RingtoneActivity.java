package com.evdenia.sections.audio;

import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseToolbarActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sets the downloaded sound (SOUND_FILE_ABS_PATH) as the phone's ringtone, after the user allows
 * the app to modify system settings.
 */
public class RingtoneActivity extends BaseToolbarActivity {
    private static final String TAG = RingtoneActivity.class.getSimpleName();
    private String filePath;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        getSupportActionBar().setTitle(R.string.ringtone_title);

        filePath = getIntent().getStringExtra("SOUND_FILE_ABS_PATH");
        title = getIntent().getStringExtra("SOUND_FILE_TITLE");
        ((TextView) findViewById(R.id.ringtoneTitleTextView)).setText(title);
        Glide.with(this).load(getIntent().getStringExtra("SOUND_FILE_LOGO")).placeholder(R.drawable.placeholder)
                .into((ImageView) findViewById(R.id.ringtoneLogoImageView));
        findViewById(R.id.setRingtoneButton).setOnClickListener(v -> setRingtone());
    }

    private void setRingtone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            showToast(Gravity.CENTER, getString(R.string.ringtone_allow_settings));
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            return;
        }
        try {
            File file = new File(filePath);
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, title != null ? title : file.getName());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : "audio/mpeg");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            Uri ringtoneUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // the file is app-private: copy it into the shared Ringtones folder
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
                ringtoneUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = getContentResolver().openOutputStream(ringtoneUri)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                ringtoneUri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
            }
            if (ringtoneUri == null) {
                throw new IllegalStateException("The media store did not take " + file);
            }
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
            showToast(Gravity.CENTER, getString(R.string.ringtone_done));
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(TAG, "Cannot set ringtone " + filePath, e);
            showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionmenu_ringtone_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public String getScreenName() {
        return "RingtoneActivity";
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }
}
