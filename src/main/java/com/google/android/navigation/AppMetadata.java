package com.google.android.navigation;

/**
 * Backend metadata: the latest app version and the time each data set last changed. A timestamp
 * newer than the stored one marks that data set for refresh.
 */
public class AppMetadata {

    private String versionName;
    private String versionCode;
    private Long consolidateTimestamp;
    private Long appLinksTimestamp;
    private Long photoEditorResourcesTimestamp;

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public Long getConsolidateTimestamp() {
        return consolidateTimestamp;
    }

    public Long getAppLinksTimestamp() {
        return appLinksTimestamp;
    }

    public Long getPhotoEditorResourcesTimestamp() {
        return photoEditorResourcesTimestamp;
    }
}
