package com.google.android.navigation;

import androidx.room.Entity;

/**
 * Promoted apps.
 */
@Entity(tableName = "promoted_app_link")
public class ma1 extends AppLink {
}
