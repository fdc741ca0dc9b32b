/*
 * Declares the Room database that keeps each listed entity as a table and hands out one DAO per
 * data area through abstract getters, which Room implements in generated code. Version 1 with
 * schema export off keeps no schema history. Changing any listed entity changes the schema, and
 * Room refuses to open an existing database whose schema no longer matches unless the version is
 * raised with a migration or a fallback.
 */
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
import com.google.android.navigation.ImageSpecialFilter;
import com.google.android.navigation.ResImage;
import com.google.android.navigation.FrameBorderRes;
import com.google.android.navigation.AllAppLink;
import com.google.android.navigation.SocialMediaLink;
import com.google.android.navigation.ImageFilterRes;
import com.google.android.navigation.PromotedAppLink;
import com.google.android.navigation.ImageSpecialFilterRes;
import com.google.android.navigation.SimilarAppLink;
import com.google.android.navigation.StickerRes;
import com.google.android.navigation.BackgroundRes;
import com.google.android.navigation.OverlayRes;
import com.google.android.navigation.CropmaskRes;

/**
 * The app's Room database; List<String> columns are stored as JSON text.
 */
@Database(entities = {Contact.class, Quote.class, SectionItem.class, WebUrlItem.class, MediaItem.class,
        Story.class, HtmlPage.class, AppConfig.class, StaticDataItem.class, FrameBorderRes.class, ResImage.class, ImageFilterRes.class,
        ImageSpecialFilterRes.class, ImageSpecialFilter.class, BackgroundRes.class, CropmaskRes.class, OverlayRes.class, StickerRes.class, SocialMediaLink.class, AllAppLink.class, PromotedAppLink.class,
        SimilarAppLink.class, HomeItem.class}, version = 1, exportSchema = false)
@TypeConverters(JsonListConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ContactDao contactDao();

    public abstract QuoteDao quoteDao();

    public abstract SectionDao sectionDao();

    public abstract WebUrlDao webUrlDao();

    // MediaItem rows live in the media_file table, so this DAO is named after the table rather
    // than the entity.
    public abstract MediaFileDao mediaFileDao();

    public abstract StoryDao storyDao();

    // HtmlPage rows, kept in the html_template_page table.
    public abstract HtmlTemplatePageDao htmlTemplatePageDao();

    public abstract AppDao appDao();

    public abstract StaticDataDao staticDataDao();

    public abstract FrameBorderResDao frameBorderResDao();

    public abstract ResImageDao resImageDao();

    public abstract ImageFilterResDao imageFilterResDao();

    public abstract ImageSpecialFilterResDao imageSpecialFilterResDao();

    // Insert-only: no query here reads ImageSpecialFilter rows back.
    public abstract ImageSpecialFilterDao imageSpecialFilterDao();

    public abstract BackgroundResDao backgroundResDao();

    public abstract CropmaskResDao cropmaskResDao();

    public abstract OverlayResDao overlayResDao();

    public abstract StickerResDao stickerResDao();

    public abstract SocialMediaLinkDao socialMediaLinkDao();

    // Writes AllAppLink rows but reads them as AppLink; promotedAppLinkDao and similarAppLinkDao
    // follow the same pattern.
    public abstract AppLinkDao appLinkDao();

    public abstract PromotedAppLinkDao promotedAppLinkDao();

    public abstract SimilarAppLinkDao similarAppLinkDao();

    // HomeItem rows, kept in the menu table and looked up by menuId.
    public abstract MenuDao menuDao();
}
