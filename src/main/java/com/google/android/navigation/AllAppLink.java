package com.google.android.navigation;

import androidx.room.Entity;

/**
 * All the publisher's apps.
 */
@Entity(tableName = "app_link")
public class AllAppLink extends AppLink {
}
