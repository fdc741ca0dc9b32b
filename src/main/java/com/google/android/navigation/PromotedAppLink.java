package com.google.android.navigation;

import androidx.room.Entity;

/**
 * Promoted apps.
 */
@Entity(tableName = "promoted_app_link")
public class PromotedAppLink extends AppLink {
}
