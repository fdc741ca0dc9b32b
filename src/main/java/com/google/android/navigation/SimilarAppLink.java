package com.google.android.navigation;

import androidx.room.Entity;

/**
 * Apps similar to this one.
 */
@Entity(tableName = "similar_app_link")
public class SimilarAppLink extends AppLink {
}
