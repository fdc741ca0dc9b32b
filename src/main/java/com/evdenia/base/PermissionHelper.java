package com.evdenia.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions by request code and reports the user's answer to the caller:
 * 102 = storage, 103 = camera, 105 = both.
 */
public abstract class PermissionHelper extends AppCompatActivity {

    public interface PermissionCallback {
        void onPermissionResult(boolean granted, int requestCode);
    }

    private final SparseArray<PermissionCallback> pendingCallbacks = new SparseArray<>();

    private static String[] getPermissions(int requestCode) {
        if (requestCode == 102) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if (requestCode == 103) {
            return new String[]{Manifest.permission.CAMERA};
        } else if (requestCode == 105) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }
        throw new IllegalArgumentException("Unknown permission request code: " + requestCode);
    }

    private boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports at once when everything is already granted; otherwise shows the rationale if the
     * system asks for one and opens the permission prompt.
     */
    public void requestPermission(int requestCode, String rationale, PermissionCallback callback) {
        String[] permissions = getPermissions(requestCode);
        if (isGranted(permissions)) {
            callback.onPermissionResult(true, requestCode);
            return;
        }
        pendingCallbacks.put(requestCode, callback);
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                Toast.makeText(this, rationale, Toast.LENGTH_LONG).show();
                break;
            }
        }
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = pendingCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        pendingCallbacks.remove(requestCode);
        // An empty result means the prompt was cancelled.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callback.onPermissionResult(granted, requestCode);
    }
}
