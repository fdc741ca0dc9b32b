/*
 * Lazily builds one Room AppDatabase per process and hands it out; calls after the first ignore
 * their context argument. Main-thread queries are allowed, so Room does not reject queries run on
 * the UI thread.
 */
package com.evdenia.services.data;

import android.content.Context;

import androidx.room.Room;

public class AppDatabaseHolder {
    private static AppDatabaseHolder instance;

    private Context context;
    private AppDatabase database;

    private AppDatabaseHolder(Context context) {
        this.context = context;
        // Removes every character that is not an ASCII letter or digit, e.g. "a b:1" becomes
        // "ab1".
        String databaseName = "Angel Wallpapers: HD Images, Free Pics download".replaceAll("[^a-zA-Z0-9]", "");
        database = Room.databaseBuilder(context, AppDatabase.class, databaseName).allowMainThreadQueries().build();
    }

    public static synchronized AppDatabaseHolder getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabaseHolder(context);
        }
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }
}
