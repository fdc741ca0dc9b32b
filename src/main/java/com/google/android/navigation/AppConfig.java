package com.google.android.navigation;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The app's own configuration row, stored under the app's id
 * "11432c9c-6fca-11eb-ae6e-005056910262".
 */
@Entity(tableName = "app")
public class AppConfig {

    @PrimaryKey
    @NonNull
    private String id;
    private String appName;
    private String appIconPath;
    private String logoName;
    private String storeUrl;
    private String defaultImageName;
    private long themeKey;
    private int layoutType;
    private long appType;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIconPath() {
        return appIconPath;
    }

    public void setAppIconPath(String appIconPath) {
        this.appIconPath = appIconPath;
    }

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public String getDefaultImageName() {
        return defaultImageName;
    }

    public void setDefaultImageName(String defaultImageName) {
        this.defaultImageName = defaultImageName;
    }

    /** A ThemeIds colour theme. */
    public long getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(long themeKey) {
        this.themeKey = themeKey;
    }

    /** 1 starts the app on its home items. */
    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /** One of the ThemeIds app layout types (MULTISCREEN ...). */
    public long getAppType() {
        return appType;
    }

    public void setAppType(long appType) {
        this.appType = appType;
    }
}
