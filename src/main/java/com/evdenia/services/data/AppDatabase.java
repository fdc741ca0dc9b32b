package com.evdenia.services.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.google.android.navigation.AppConfig;
import com.google.android.navigation.Contact;
import com.google.android.navigation.HomeItem;
import com.google.android.navigation.HtmlPage;
import com.google.android.navigation.MediaItem;
import com.google.android.navigation.Quote;
import com.google.android.navigation.SectionItem;
import com.google.android.navigation.StaticDataItem;
import com.google.android.navigation.Story;
import com.google.android.navigation.WebUrlItem;
import com.google.android.navigation.cb1;
import com.google.android.navigation.dc1;
import com.google.android.navigation.fb1;
import com.google.android.navigation.ia1;
import com.google.android.navigation.jc1;
import com.google.android.navigation.lb1;
import com.google.android.navigation.ma1;
import com.google.android.navigation.ob1;
import com.google.android.navigation.pa1;
import com.google.android.navigation.pc1;
import com.google.android.navigation.ta1;
import com.google.android.navigation.xb1;
import com.google.android.navigation.za1;

/**
 * The app's Room database; List<String> columns are stored as JSON text.
 */
@Database(entities = {Contact.class, Quote.class, SectionItem.class, WebUrlItem.class, MediaItem.class,
        Story.class, HtmlPage.class, AppConfig.class, StaticDataItem.class, fb1.class, dc1.class, lb1.class,
        ob1.class, cb1.class, ta1.class, za1.class, xb1.class, pc1.class, jc1.class, ia1.class, ma1.class,
        pa1.class, HomeItem.class}, version = 1, exportSchema = false)
@TypeConverters(JsonListConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ContactDao contactDao();

    public abstract QuoteDao quoteDao();

    public abstract SectionDao sectionDao();

    public abstract WebUrlDao webUrlDao();

    public abstract MediaFileDao mediaFileDao();

    public abstract StoryDao storyDao();

    public abstract HtmlTemplatePageDao htmlTemplatePageDao();

    public abstract AppDao appDao();

    public abstract StaticDataDao staticDataDao();

    public abstract FrameBorderResDao frameBorderResDao();

    public abstract ResImageDao resImageDao();

    public abstract ImageFilterResDao imageFilterResDao();

    public abstract ImageSpecialFilterResDao imageSpecialFilterResDao();

    public abstract ImageSpecialFilterDao imageSpecialFilterDao();

    public abstract BackgroundResDao backgroundResDao();

    public abstract CropmaskResDao cropmaskResDao();

    public abstract OverlayResDao overlayResDao();

    public abstract StickerResDao stickerResDao();

    public abstract SocialMediaLinkDao socialMediaLinkDao();

    public abstract AppLinkDao appLinkDao();

    public abstract PromotedAppLinkDao promotedAppLinkDao();

    public abstract SimilarAppLinkDao similarAppLinkDao();

    public abstract MenuDao menuDao();
}
