/*
 * Gives the app one object for reading and writing its stored content: contacts, quotes, sections,
 * web links, media, stories, pages, static data, image resources, app links and menus. Each kind
 * goes through its own DAO on the database that getDatabase looks up again on every call. Reads
 * catch any exception, log it under logTag and fall back to an immutable empty list or null. Bulk
 * inserts take a Set, return early on null or empty input, and write one element per try block.
 * Several inserts first read the stored row so its liked or favorite flag carries over. The
 * current menu and section are kept as ids in preferences and turned back into rows through the
 * DAOs.
 */
package com.evdenia.services.data;

import android.content.Context;

import com.evdenia.AppContainer;
import com.google.android.navigation.Quote;
import com.google.android.navigation.ImageSpecialFilter;
import com.google.android.navigation.ResImage;
import com.google.android.navigation.AppConfig;
import com.google.android.navigation.AppLink;
import com.google.android.navigation.FrameBorderRes;
import com.google.android.navigation.SectionItem;
import com.google.android.navigation.BaseHelper;
import com.google.android.navigation.AllAppLink;
import com.google.android.navigation.HtmlPage;
import com.google.android.navigation.SocialMediaLink;
import com.google.android.navigation.ImageFilterRes;
import com.google.android.navigation.PromotedAppLink;
import com.google.android.navigation.StaticDataItem;
import com.google.android.navigation.ImageSpecialFilterRes;
import com.google.android.navigation.SimilarAppLink;
import com.google.android.navigation.StickerRes;
import com.google.android.navigation.MediaItem;
import com.google.android.navigation.Story;
import com.google.android.navigation.BackgroundRes;
import com.google.android.navigation.HomeItem;
import com.google.android.navigation.WebUrlItem;
import com.google.android.navigation.Contact;
import com.google.android.navigation.OverlayRes;
import com.google.android.navigation.CropmaskRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Repository class providing access to all dao
 */
public class DataRepository extends BaseHelper {
    /**
     * Evaluates to "DataRepository", the simple class name, and is the tag on every error this
     * class logs.
     */
    private final String logTag = DataRepository.class.getSimpleName();

    /**
     * Only hands the app container to BaseHelper; no database handle is kept here, and each method
     * looks one up through getDatabase instead.
     */
    public DataRepository(AppContainer appContainer) {
        super(appContainer);
    }

    //--------------contact dao---------------------------------------------

    public List<Contact> getContactsBySectionId(Context context, String sectionId) {
        // Returns the DAO's list unchanged. On any exception it logs the section id and returns
        // Collections.emptyList(), which is immutable, so a caller that wants to add to the result
        // must copy it first.
        try {
            AppDatabase db = getDatabase(context);
            return db.contactDao().getBySectionId(sectionId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in getContactBySectionId():" + sectionId, e);
            return Collections.emptyList();
        }
    }

    /**
     * Same shape as the section lookup, with the filter string passed to the DAO as is; both
     * values go into the error message.
     */
    public List<Contact> getContactsBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase db = getDatabase(context);
            return db.contactDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in getContactBySectionIdAndFilter():" + sectionId + ", " + filter, e);
            return Collections.emptyList();
        }
    }

    /**
     * Lets the DAO select rows whose favorite flag is true, rather than loading every row and
     * filtering in memory as the quote and web link versions do.
     */
    public List<Contact> getLikedContacts(Context context) {
        try {
            AppDatabase db = getDatabase(context);
            return db.contactDao().getByFavorite(true);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in getContactLiked()", e);
            return Collections.emptyList();
        }
    }

    public void insertContacts(Context context, Set<Contact> contacts) {
        // A null or empty set returns at once without touching the database.
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        // Each contact gets its own try block, so a failure is logged with that contact and the
        // loop moves on; contacts written before the failure stay written.
        for (Contact contact : contacts) {
            try {
                // keep the liked flag of an already stored entry
                Contact existingEntity = getDatabase(context).contactDao().getById(contact.getId());
                // The stored flag can only switch the incoming flag on, never off. A stored
                // favorite with an incoming false gives true. A stored non-favorite with an
                // incoming true stays true. With no stored row, the incoming value is kept.
                if (existingEntity != null && existingEntity.isFavorite()) {
                    // This sets the flag on the Contact object in the caller's set itself.
                    contact.setFavorite(true);
                }
                // Runs after the flag merge so the written row carries the merged flag; what
                // happens when the id is already stored is decided by the DAO's insert.
                getDatabase(context).contactDao().insert(contact);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertContact():" + contact, e);
            }
        }
    }

    /**
     * Writes the contact exactly as given, with no flag merge. A failure is logged with the
     * contact and swallowed, so the caller is not told when nothing was saved.
     */
    public void updateContact(Context context, Contact contact) {
        try {
            AppDatabase db = getDatabase(context);
            db.contactDao().update(contact);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in updateContact():" + contact, e);
        }
    }

    //---------------------------quote dao---------------------------------

    public List<Quote> getQuotesBySectionId(Context context, String sectionId) {
        // Unlike the contact reads, the log entry carries the exception message instead of the
        // section id.
        try {
            AppDatabase db = getDatabase(context);
            return db.quoteDao().getBySectionId(sectionId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getQuoteBySectionId():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Passes sectionId and filter to the DAO unchanged and, on failure, returns the same immutable
     * empty list as the unfiltered read.
     */
    public List<Quote> getQuotesBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase db = getDatabase(context);
            return db.quoteDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getQuoteBySectionId():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Loads every quote and keeps those whose isLiked is true, in DAO order. For example, rows
     * liked, not liked, liked give a two-element list. If getAll yields null or an exception is
     * caught, control falls through to the empty list below.
     */
    public List<Quote> getLikedQuotes(Context context) {
        try {
            AppDatabase db = getDatabase(context);
            List<Quote> entities = db.quoteDao().getAll();
            if (entities != null) {
                List<Quote> liked = new ArrayList<>();
                for (Quote entity : entities) {
                    if (entity.isLiked()) {
                        liked.add(entity);
                    }
                }
                return liked;
            }
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getQuoteLiked():" + e.getMessage(), e);
        }
        // Reached only when getAll returned null or an exception was logged.
        return Collections.emptyList();
    }

    /**
     * Same merge as insertContacts, but on the liked flag. The stored row is read by id before
     * each insert, so a set of n quotes costs n reads and n writes.
     */
    public void insertQuotes(Context context, Set<Quote> quotes) {
        if (quotes == null || quotes.isEmpty()) {
            return;
        }
        for (Quote quote : quotes) {
            try {
                // keep the liked flag of an already stored entry
                Quote existingEntity = getDatabase(context).quoteDao().getById(quote.getId());
                if (existingEntity != null && existingEntity.isLiked()) {
                    quote.setLiked(true);
                }
                getDatabase(context).quoteDao().insert(quote);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertQuote():" + e.getMessage(), e);
            }
        }
    }

    /**
     * Stores the quote as given. A caller toggling liked must set the flag it wants kept on the
     * object before calling.
     */
    public void updateQuote(Context context, Quote quote) {
        try {
            AppDatabase db = getDatabase(context);
            db.quoteDao().update(quote);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "updateQuote():" + e.getMessage(), e);
        }
    }

    //------------------section dao-------------------------------------

    public List<SectionItem> getAllSections(Context context) {
        // Returns every section row from the DAO, or the immutable empty list after a logged
        // exception.
        try {
            AppDatabase db = getDatabase(context);
            return db.sectionDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getAllSections():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Keeps, in DAO order, the sections for which the navigator's sectionContains check with
     * "LIKES" returns true; the choice is made by the navigator, not by a filter in the query.
     */
    public List<SectionItem> getSectionsWithLikesEnabled(Context context) {
        try {
            AppDatabase db = getDatabase(context);
            List<SectionItem> sectionItems = db.sectionDao().getAll();
            if (sectionItems != null) {
                List<SectionItem> likedSections = new ArrayList<>();
                for (SectionItem entity : sectionItems) {
                    if (AppContainer.getInstance().getNavigator().sectionContains(entity, "LIKES")) {
                        likedSections.add(entity);
                    }
                }
                return likedSections;
            }
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getSectionByLikesEnable():" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Returns the DAO's sections for the given menu id unchanged.
     */
    public List<SectionItem> getSectionsByMenuId(Context context, String menuId) {
        try {
            AppDatabase db = getDatabase(context);
            return db.sectionDao().getByMenuId(menuId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getSectionByMenuId():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Passes menuId and filter to the DAO unchanged; a failure gives the immutable empty list.
     */
    public List<SectionItem> getSectionsByMenuIdAndFilter(Context context, String menuId, String filter) {
        try {
            AppDatabase db = getDatabase(context);
            return db.sectionDao().getByMenuIdAndFilter(menuId, filter);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getSectionByMenuIdAndFilter():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Queries by type, then checks each row's type against the argument again and applies the same
     * navigator "LIKES" check as above. Only rows that pass both checks are kept.
     */
    public List<SectionItem> getLikedSectionsBySectionType(Context context, Long sectionType) {
        try {
            AppDatabase db = getDatabase(context);
            List<SectionItem> sectionItems = db.sectionDao().getByType(sectionType);
            if (sectionItems != null) {
                List<SectionItem> liked = new ArrayList<>();
                for (SectionItem entity : sectionItems) {
                    if (entity.getType() == sectionType &&
                            AppContainer.getInstance().getNavigator().sectionContains(entity, "LIKES")) {
                        liked.add(entity);
                    }
                }
                return liked;
            }
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getSectionBySectionTypeAndLikesEnable():" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Sections get no flag merge. Each one is inserted as given, in its own try block, so one
     * failure does not stop the rest.
     */
    public void insertSections(Context context, Set<SectionItem> sections) {
        if (sections == null || sections.isEmpty()) {
            return;
        }
        for (SectionItem section : sections) {
            try {
                getDatabase(context).sectionDao().insert(section);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "Error in insertSection():" + section, e);
            }
        }
    }

    //------------------------web url dao-----------------------------------

    public List<WebUrlItem> getWebUrlsBySectionId(Context context, String sectionId) {
        // Returns the DAO's web links for the section unchanged, or the immutable empty list after
        // a logged exception.
        try {
            AppDatabase db = getDatabase(context);
            return db.webUrlDao().getBySectionId(sectionId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getWebUrlBySectionId():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Filtered version of the section read; both arguments go to the DAO unchanged.
     */
    public List<WebUrlItem> getWebUrlsBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase db = getDatabase(context);
            return db.webUrlDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getWebUrlBySectionIdAndFilter():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Filters every stored web link in memory on isLiked, keeping DAO order; a null from getAll or
     * an exception ends at the empty list below.
     */
    public List<WebUrlItem> getLikedWebUrls(Context context) {
        try {
            AppDatabase db = getDatabase(context);
            List<WebUrlItem> webUrlEntities = db.webUrlDao().getAll();
            if (webUrlEntities != null) {
                List<WebUrlItem> liked = new ArrayList<>();
                for (WebUrlItem entity : webUrlEntities) {
                    if (entity.isLiked()) {
                        liked.add(entity);
                    }
                }
                return liked;
            }
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getWebUrlLiked():" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Same liked-flag merge as insertQuotes. A stored liked entry turns the incoming flag on
     * before the insert, and a failing element is logged with the object itself.
     */
    public void insertWebUrls(Context context, Set<WebUrlItem> webUrls) {
        if (webUrls == null || webUrls.isEmpty()) {
            return;
        }
        for (WebUrlItem webUrl : webUrls) {
            try {
                // keep the liked flag of an already stored entry
                WebUrlItem existingEntity = getDatabase(context).webUrlDao().getById(webUrl.getId());
                if (existingEntity != null && existingEntity.isLiked()) {
                    webUrl.setLiked(true);
                }
                getDatabase(context).webUrlDao().insert(webUrl);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertWebUrl():" + webUrl, e);
            }
        }
    }

    /**
     * Writes the web link as given, with no merge; errors are logged and not rethrown.
     */
    public void updateWebUrl(Context context, WebUrlItem webUrl) {
        try {
            AppDatabase db = getDatabase(context);
            db.webUrlDao().update(webUrl);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "updateWebUrl():" + webUrl, e);
        }
    }

    //------------------mediafile dao----------------------------------

    public List<MediaItem> getMediaFilesBySectionId(Context context, String sectionId) {
        // Returns the DAO's media rows for the section unchanged, or the immutable empty list
        // after a logged exception.
        try {
            AppDatabase db = getDatabase(context);
            return db.mediaFileDao().getBySectionId(sectionId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getMediaFileBySectionId():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Passes sectionId and filter to the DAO unchanged.
     */
    public List<MediaItem> getMediaFilesBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase db = getDatabase(context);
            return db.mediaFileDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getMediaFileBySectionIdAndFilter():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Reads all media rows and keeps those with isLiked true, in DAO order; a null from getAll or
     * a caught exception ends at the empty list below.
     */
    public List<MediaItem> getLikedMediaFiles(Context context) {
        try {
            AppDatabase db = getDatabase(context);
            List<MediaItem> mediaFileEntities = db.mediaFileDao().getAll();
            if (mediaFileEntities != null) {
                List<MediaItem> liked = new ArrayList<>();
                for (MediaItem entity : mediaFileEntities) {
                    if (entity.isLiked()) {
                        liked.add(entity);
                    }
                }
                return liked;
            }
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getMediaFileLiked():" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Same merge as the other liked-flag inserts. If the stored media row is liked, the incoming
     * object is marked liked before it is written, so a content refresh does not clear the user's
     * like.
     */
    public void insertMediaFiles(Context context, Set<MediaItem> mediaFiles) {
        if (mediaFiles == null || mediaFiles.isEmpty()) {
            return;
        }
        for (MediaItem mediaFile : mediaFiles) {
            try {
                // keep the liked flag of an already stored entry
                MediaItem existingEntity = getDatabase(context).mediaFileDao().getById(mediaFile.getId());
                if (existingEntity != null && existingEntity.isLiked()) {
                    mediaFile.setLiked(true);
                }
                getDatabase(context).mediaFileDao().insert(mediaFile);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertMediaFile():" + mediaFile, e);
            }
        }
    }

    /**
     * Writes the media item as given; a failure is logged with the item and swallowed.
     */
    public void updateMediaFile(Context context, MediaItem mediaFile) {
        try {
            AppDatabase db = getDatabase(context);
            db.mediaFileDao().update(mediaFile);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "updateMediaFile():" + mediaFile, e);
        }
    }

    //------------------------story dao-----------------------------------

    public Story getStoryById(Context context, String storyId) {
        // Returns the DAO's result for the id, and null after any exception. A null result can
        // therefore come from a caught failure as well as from whatever the DAO returns for an
        // unknown id.
        try {
            AppDatabase db = getDatabase(context);
            return db.storyDao().getById(storyId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getStoryById():" + storyId, e);
            return null;
        }
    }

    /**
     * Returns the DAO's stories for the section unchanged, or the immutable empty list after a
     * logged exception.
     */
    public List<Story> getStoriesBySectionId(Context context, String sectionId) {
        try {
            AppDatabase db = getDatabase(context);
            return db.storyDao().getBySectionId(sectionId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getStoryBySectionId():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Filtered version of the section read; both arguments go to the DAO unchanged.
     */
    public List<Story> getStoriesBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase db = getDatabase(context);
            return db.storyDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getStoryBySectionIdAndFilter():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Stories are selected on isFavorite rather than isLiked. Every stored story is loaded and
     * filtered in memory in DAO order.
     */
    public List<Story> getLikedStories(Context context) {
        try {
            AppDatabase db = getDatabase(context);
            List<Story> storyEntities = db.storyDao().getAll();
            if (storyEntities != null) {
                List<Story> liked = new ArrayList<>();
                for (Story entity : storyEntities) {
                    if (entity.isFavorite()) {
                        liked.add(entity);
                    }
                }
                return liked;
            }
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getStoryLiked():" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Carries over the favorite flag. A stored favorite story turns the incoming flag on, and no
     * stored row leaves the incoming value as it is.
     */
    public void insertStories(Context context, Set<Story> stories) {
        if (stories == null || stories.isEmpty()) {
            return;
        }
        for (Story story : stories) {
            try {
                // keep the liked flag of an already stored entry
                Story existingEntity = getDatabase(context).storyDao().getById(story.getId());
                if (existingEntity != null && existingEntity.isFavorite()) {
                    story.setFavorite(true);
                }
                getDatabase(context).storyDao().insert(story);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertStory():" + e.getMessage(), e);
            }
        }
    }

    /**
     * This method has no try block, so an exception from getDatabase or from the update reaches
     * the caller, unlike the other update methods here.
     */
    public void updateStory(Context context, Story story) {
        AppDatabase db = getDatabase(context);
        db.storyDao().update(story);
    }

    //----------------------htmltemplatepage dao-----------------------------------

    public List<HtmlPage> getHtmlTemplatePagesBySectionId(Context context, String sectionId) {
        // Returns the DAO's pages for the section unchanged, or the immutable empty list after a
        // logged exception.
        try {
            AppDatabase db = getDatabase(context);
            return db.htmlTemplatePageDao().getBySectionId(sectionId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getHtmlTemplatePageBySectionId():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Passes sectionId and filter to the DAO unchanged.
     */
    public List<HtmlPage> getHtmlTemplatePagesBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase db = getDatabase(context);
            return db.htmlTemplatePageDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getHtmlTemplatePageBySectionIdAndFilter():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Pages are selected on isFavourite, spelled with a u, after loading all rows; DAO order is
     * kept.
     */
    public List<HtmlPage> getLikedHtmlTemplatePages(Context context) {
        try {
            AppDatabase db = getDatabase(context);
            List<HtmlPage> htmlTemplatePageEntities = db.htmlTemplatePageDao().getAll();
            if (htmlTemplatePageEntities != null) {
                List<HtmlPage> liked = new ArrayList<>();
                for (HtmlPage entity : htmlTemplatePageEntities) {
                    if (entity.isFavourite()) {
                        liked.add(entity);
                    }
                }
                return liked;
            }
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getHtmlTemplatePageLiked():" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Same merge on isFavourite/setFavourite. A stored favourite page forces the incoming page's
     * flag to true before it is inserted.
     */
    public void insertHtmlTemplatePages(Context context, Set<HtmlPage> htmlTemplatePages) {
        if (htmlTemplatePages == null || htmlTemplatePages.isEmpty()) {
            return;
        }
        for (HtmlPage templatePage : htmlTemplatePages) {
            try {
                // keep the liked flag of an already stored entry
                HtmlPage existingEntity = getDatabase(context).htmlTemplatePageDao().getById(templatePage.getId());
                if (existingEntity != null && existingEntity.isFavourite()) {
                    templatePage.setFavourite(true);
                }
                getDatabase(context).htmlTemplatePageDao().insert(templatePage);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertHtmlTemplatePage():" + e.getMessage(), e);
            }
        }
    }

    /**
     * Writes the page as given, with no merge; a failure is logged with the page object.
     */
    public void updateHtmlTemplatePage(Context context, HtmlPage templatePage) {
        try {
            AppDatabase db = getDatabase(context);
            db.htmlTemplatePageDao().update(templatePage);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in updateHtmlTemplatePage():" + templatePage, e);
        }
    }

    //----------------------apps dao-----------------------------------

    public AppConfig getApp(Context context) {
        // Reads the app configuration stored under one fixed id. A config written by insertApp is
        // found here only when its key equals that id.
        try {
            AppDatabase db = getDatabase(context);
            return db.appDao().getById("11432c9c-6fca-11eb-ae6e-005056910262");

        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in getApp()", e);
        }
        // Reached only after a logged exception; on success the try block has already returned the
        // DAO's result.
        return null;
    }

    /**
     * Stores a single AppConfig as given; a failure is logged without the object and swallowed.
     */
    public void insertApp(Context context, AppConfig app) {
        try {
            AppDatabase db = getDatabase(context);
            db.appDao().insert(app);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in insertApp()", e);
        }
    }

    //---------------------staticdata dao------------------------------------------------------

    public StaticDataItem getStaticDataById(Context context, Long id) {
        // Returns the DAO's row for the id; after a logged exception it falls through to the null
        // below.
        try {
            AppDatabase db = getDatabase(context);
            return db.staticDataDao().getById(id);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getStaticDataById():" + id, e);
        }
        return null;
    }

    /**
     * Returns the DAO's static data rows for the section unchanged, or the immutable empty list on
     * failure.
     */
    public List<StaticDataItem> getStaticDataBySectionId(Context context, String sectionId) {
        try {
            AppDatabase db = getDatabase(context);
            return db.staticDataDao().getBySectionId(sectionId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getStaticDataBySectionId():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Passes sectionId and filter to the DAO unchanged.
     */
    public List<StaticDataItem> getStaticDataBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            AppDatabase db = getDatabase(context);
            return db.staticDataDao().getBySectionIdAndFilter(sectionId, filter);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getStaticDataBySectionIdAndFilter():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Returns the whole result of getAll with no filter applied in memory.
     */
    public List<StaticDataItem> getLikedStaticData(Context context) {
        try {
            AppDatabase db = getDatabase(context);
            return db.staticDataDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getStaticDataLiked():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Returns true once the insert call returns and false after any exception. It is the only
     * insert here that reports its outcome to the caller.
     */
    public boolean saveStaticData(Context context, StaticDataItem data) {
        try {
            AppDatabase db = getDatabase(context);
            db.staticDataDao().insert(data);
            return true;
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "saveStaticData():" + data, e);
            return false;
        }
    }

    /**
     * Loads the row first and passes the loaded entity to delete. An id with no row gives null,
     * and the method then does nothing.
     */
    public void deleteStaticDataById(Context context, Long id) {
        try {
            AppDatabase db = getDatabase(context);
            StaticDataItem data = db.staticDataDao().getById(id);
            if (data != null) {
                db.staticDataDao().delete(data);
            }
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "deleteStaticDataById():" + id, e);
        }
    }

    //---------------------BORDER DAO------------------------------------------------------

    public List<FrameBorderRes> getSet2ImageResEntities(Context context) {
        // Loads all frame borders, then fills each one's image list with its own query on the
        // image table by its id, so n borders cost n + 1 queries. The returned list is the DAO's
        // list with images attached.
        try {
            AppDatabase db = getDatabase(context);
            List<FrameBorderRes> frameBorders = db.frameBorderResDao().getAll();
            if (frameBorders != null) {
                for (FrameBorderRes frameBorder : frameBorders) {
                    frameBorder.setImages(db.resImageDao().getByParentKey(frameBorder.getId()));
                }
            }
            // A null from getAll comes back as null here, while an exception gives the empty list.
            return frameBorders;
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getSet2ImageResEntity():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    public void insertFrameBorderResEntities(Context context, Set<FrameBorderRes> frameBorders) {
        if (frameBorders == null || frameBorders.isEmpty()) {
            return;
        }
        // The parent row is written before its images, with one try per border. If an image insert
        // fails, the border and the images before it stay stored, the rest of that border's images
        // are skipped, and the loop moves on to the next border.
        for (FrameBorderRes frameBorder : frameBorders) {
            try {
                AppDatabase db = getDatabase(context);
                db.frameBorderResDao().insert(frameBorder);
                List<ResImage> imgs = frameBorder.getImages();
                if (imgs != null) {
                    for (ResImage img : imgs) {
                        // Tie the image to its parent by copying the parent's key into it. The
                        // reader above finds the images again by that same key, so the two must
                        // stay in step.
                        img.setParentKey(frameBorder.getId());
                        db.resImageDao().insert(img);
                    }
                }
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertFrameBorderResEntity():" + e.getMessage(), e);
            }
        }
    }

    //---------------------IMAGE FILTER DAO------------------------------------------------------

    public List<ImageFilterRes> getSet3ImageResEntities(Context context) {
        // Loads image filters with the same n + 1 pattern as frame borders. Images of all three
        // resource kinds go through the one resImageDao and are told apart only by the parent id
        // used as key.
        try {
            AppDatabase db = getDatabase(context);
            List<ImageFilterRes> imageFilters = db.imageFilterResDao().getAll();
            if (imageFilters != null) {
                for (ImageFilterRes imageFilter : imageFilters) {
                    imageFilter.setImages(db.resImageDao().getByParentKey(imageFilter.getId()));
                }
            }
            return imageFilters;
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getSet3ImageResEntity():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Writes each filter and then its images, one try per filter, just as for frame borders.
     */
    public void insertImageFilterResEntities(Context context, Set<ImageFilterRes> imageFilters) {
        if (imageFilters == null || imageFilters.isEmpty()) {
            return;
        }
        for (ImageFilterRes imageFilter : imageFilters) {
            try {
                AppDatabase db = getDatabase(context);
                db.imageFilterResDao().insert(imageFilter);
                List<ResImage> imgs = imageFilter.getImages();
                if (imgs != null) {
                    for (ResImage img : imgs) {
                        // Same parent-key rule as for frame borders; getSet3ImageResEntities looks
                        // images up again by this id.
                        img.setParentKey(imageFilter.getId());
                        db.resImageDao().insert(img);
                    }
                }
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertImageFilterResEntity():" + e.getMessage(), e);
            }
        }
    }

    //---------------------IMAGE SPECIAL FILTER RES DAO------------------------------------------------------

    public List<ImageSpecialFilterRes> getImageSpecialFilterResEntities(Context context) {
        // Same loading pattern again, attaching images found by each special filter's id.
        try {
            AppDatabase db = getDatabase(context);
            List<ImageSpecialFilterRes> specialFilters = db.imageSpecialFilterResDao().getAll();
            if (specialFilters != null) {
                for (ImageSpecialFilterRes specialFilter : specialFilters) {
                    specialFilter.setImages(db.resImageDao().getByParentKey(specialFilter.getId()));
                }
            }
            return specialFilters;
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getImageSpecialFilterResEntity():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Inserts each special filter resource before its images; a failure stops only the remaining
     * images of that element.
     */
    public void insertImageSpecialFilterResEntities(Context context, Set<ImageSpecialFilterRes> specialFilters) {
        if (specialFilters == null || specialFilters.isEmpty()) {
            return;
        }
        for (ImageSpecialFilterRes specialFilter : specialFilters) {
            try {
                AppDatabase db = getDatabase(context);
                db.imageSpecialFilterResDao().insert(specialFilter);
                List<ResImage> imgs = specialFilter.getImages();
                if (imgs != null) {
                    for (ResImage img : imgs) {
                        // Keys each image to its parent so getImageSpecialFilterResEntities can
                        // find it again.
                        img.setParentKey(specialFilter.getId());
                        db.resImageDao().insert(img);
                    }
                }
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertImageSpecialFilterResEntity():" + e.getMessage(), e);
            }
        }
    }

    //---------------------IMAGE SPECIAL FILTER DAO------------------------------------------------------

    public void insertImageSpecialFilters(Context context, Set<ImageSpecialFilter> specialFilters) {
        // Writes the filters through imageSpecialFilterDao without touching any images. This class
        // has no matching read for them.
        if (specialFilters == null || specialFilters.isEmpty()) {
            return;
        }
        for (ImageSpecialFilter specialFilter : specialFilters) {
            try {
                AppDatabase db = getDatabase(context);
                db.imageSpecialFilterDao().insert(specialFilter);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertImageSpecialFilterResEntity():" + e.getMessage(), e);
            }
        }
    }

    //---------------------BACKGROUND IMAGE DAO------------------------------------------------------

    public List<BackgroundRes> getBackgroundResEntities(Context context) {
        // Returns all background rows directly from the DAO; unlike the three kinds above, no
        // child images are attached.
        try {
            AppDatabase db = getDatabase(context);
            return db.backgroundResDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getBackgroundResEntity():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Inserts each background as given, one try per element.
     */
    public void insertBackgroundResEntities(Context context, Set<BackgroundRes> backgroundImages) {
        if (backgroundImages == null || backgroundImages.isEmpty()) {
            return;
        }
        for (BackgroundRes backgroundImage : backgroundImages) {
            try {
                AppDatabase db = getDatabase(context);
                db.backgroundResDao().insert(backgroundImage);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertBackgroundResEntity():" + e.getMessage(), e);
            }
        }
    }

    //---------------------CROP MASK DAO------------------------------------------------------

    public List<CropmaskRes> getCropmaskResEntities(Context context) {
        // Returns all crop mask rows from the DAO, or the immutable empty list after a logged
        // exception.
        try {
            AppDatabase db = getDatabase(context);
            return db.cropmaskResDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getCropmaskResEntity():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Inserts each crop mask as given; a failing element is logged and skipped.
     */
    public void insertCropmaskResEntities(Context context, Set<CropmaskRes> cropmasks) {
        if (cropmasks == null || cropmasks.isEmpty()) {
            return;
        }
        for (CropmaskRes cropmask : cropmasks) {
            try {
                AppDatabase db = getDatabase(context);
                db.cropmaskResDao().insert(cropmask);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertCropmaskResEntity():" + e.getMessage(), e);
            }
        }
    }

    //---------------------IMAGE OVERLAY DAO------------------------------------------------------

    public List<OverlayRes> getOverlayResEntities(Context context) {
        // Returns all overlay rows from the DAO, or the immutable empty list on failure.
        try {
            AppDatabase db = getDatabase(context);
            return db.overlayResDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getOverlayResEntity():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Inserts each overlay as given, one try per element.
     */
    public void insertOverlayResEntities(Context context, Set<OverlayRes> overlays) {
        if (overlays == null || overlays.isEmpty()) {
            return;
        }
        for (OverlayRes overlay : overlays) {
            try {
                AppDatabase db = getDatabase(context);
                db.overlayResDao().insert(overlay);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertOverlayResEntity():" + e.getMessage(), e);
            }
        }
    }

    //---------------------STICKER ENTITY DAO------------------------------------------------------

    public List<StickerRes> getStickerResEntities(Context context) {
        // Returns all sticker rows from the DAO, or the immutable empty list after a logged
        // exception.
        try {
            AppDatabase db = getDatabase(context);
            return db.stickerResDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getStickerResEntity():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Inserts each sticker as given; failures are logged and the loop goes on.
     */
    public void insertStickerResEntities(Context context, Set<StickerRes> stickers) {
        if (stickers == null || stickers.isEmpty()) {
            return;
        }
        for (StickerRes sticker : stickers) {
            try {
                AppDatabase db = getDatabase(context);
                db.stickerResDao().insert(sticker);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertStickerResEntity():" + e.getMessage(), e);
            }
        }
    }

    /**
     * Every method in this class reaches the database through here. It fetches the database from
     * AppDatabaseHolder on every call instead of keeping it in a field, and has no try block, so a
     * failure in the holder reaches its direct caller.
     */
    public AppDatabase getDatabase(Context context) {
        return AppDatabaseHolder.getInstance(context).getDatabase();
    }
    //---------------------SOCIAL MEDIA LINKS DAO------------------------------------------------------

    public List<SocialMediaLink> getSocialMediaLinks(Context context) {
        // Returns all social media links from the DAO, or the immutable empty list on failure.
        try {
            AppDatabase db = getDatabase(context);
            return db.socialMediaLinkDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getSocialMediaLink():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Inserts each link as given, one try per element.
     */
    public void insertSocialMediaLinks(Context context, Set<SocialMediaLink> socialMediaLinks) {
        if (socialMediaLinks == null || socialMediaLinks.isEmpty()) {
            return;
        }
        for (SocialMediaLink socialMediaLink : socialMediaLinks) {
            try {
                AppDatabase db = getDatabase(context);
                db.socialMediaLinkDao().insert(socialMediaLink);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertSocialMediaLink():" + e.getMessage(), e);
            }
        }
    }

    //---------------------MORE APPS DAO------------------------------------------------------

    public List<AppLink> getAllAppLinks(Context context) {
        // All three app link readers return List<AppLink>, while each insert takes its own type:
        // AllAppLink, PromotedAppLink or SimilarAppLink.
        try {
            AppDatabase db = getDatabase(context);
            return db.appLinkDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getAllAppLink():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Writes each AllAppLink through appLinkDao, the same DAO getAllAppLinks reads from.
     */
    public void insertAllAppLinks(Context context, Set<AllAppLink> apps) {
        if (apps == null || apps.isEmpty()) {
            return;
        }
        for (AllAppLink app : apps) {
            try {
                AppDatabase db = getDatabase(context);
                db.appLinkDao().insert(app);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertAllAppLinks():" + e.getMessage(), e);
            }
        }
    }

    //---------------------PROMOTED APPS DAO------------------------------------------------------

    public List<AppLink> getPromotedAppLinks(Context context) {
        // Reads from promotedAppLinkDao, the DAO that insertPromotedAppLinks writes to.
        try {
            AppDatabase db = getDatabase(context);
            return db.promotedAppLinkDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getPromotedAppLink():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Inserts each promoted link as given; one failure does not stop the rest.
     */
    public void insertPromotedAppLinks(Context context, Set<PromotedAppLink> apps) {
        if (apps == null || apps.isEmpty()) {
            return;
        }
        for (PromotedAppLink app : apps) {
            try {
                AppDatabase db = getDatabase(context);
                db.promotedAppLinkDao().insert(app);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertPromotedAppLinks():" + e.getMessage(), e);
            }
        }
    }

    //---------------------SIMILAR APPS DAO------------------------------------------------------

    public List<AppLink> getSimilarAppLinks(Context context) {
        // Reads from similarAppLinkDao, the DAO that insertSimilarAppLinks writes to.
        try {
            AppDatabase db = getDatabase(context);
            return db.similarAppLinkDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getSimilarAppLink():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Inserts each similar-app link as given, one try per element.
     */
    public void insertSimilarAppLinks(Context context, Set<SimilarAppLink> apps) {
        if (apps == null || apps.isEmpty()) {
            return;
        }
        for (SimilarAppLink app : apps) {
            try {
                AppDatabase db = getDatabase(context);
                db.similarAppLinkDao().insert(app);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "insertSimilarAppLinks():" + e.getMessage(), e);
            }
        }
    }

    //---------------------MENU DAO------------------------------------------------------

    public List<HomeItem> getAllMenus(Context context) {
        // Returns every menu row from the DAO, or the immutable empty list after a logged
        // exception.
        try {
            AppDatabase db = getDatabase(context);
            return db.menuDao().getAll();
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getAllMenus():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Passes the filter to the DAO's getByFilter unchanged.
     */
    public List<HomeItem> getMenusByFilter(Context context, String filter) {
        try {
            AppDatabase db = getDatabase(context);
            return db.menuDao().getByFilter(filter);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "getMenuByFilter():" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Inserts each menu as given; a failing menu is logged with the object and skipped.
     */
    public void insertMenus(Context context, Set<HomeItem> menus) {
        if (menus == null || menus.isEmpty()) {
            return;
        }
        for (HomeItem menu : menus) {
            try {
                AppDatabase db = getDatabase(context);
                db.menuDao().insert(menu);
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "Error in insertMenus():" + menu, e);
            }
        }
    }

    /**
     * Works in two steps: read the id saved under "current_menu" by setCurrentMenu, then look it
     * up with getByMenuId. An exception in either step gives null.
     */
    public HomeItem getCurrentMenu(Context context) {
        try {
            String menuId = AppContainer.getInstance().getMediaHelper().getPref(context, "current_menu");
            AppDatabase db = getDatabase(context);
            return db.menuDao().getByMenuId(menuId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in getCurrentMenu():" + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Stores only the menu id, so getCurrentMenu returns the stored row as it is at read time. A
     * null menu is logged and leaves any saved id as it was.
     */
    public void setCurrentMenu(Context context, HomeItem menu) {
        try {
            if (menu != null) {
                AppContainer.getInstance().getMediaHelper().savePreference(context, "current_menu", menu.getMenuId());
            } else {
                AppContainer.getInstance().getLogger().logError(logTag, "Error in setCurrentMenu(): menu object is null");
            }
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in setCurrentMenu()", e);
        }
    }

    /**
     * Reads the id saved under "current_section" by setCurrentSection and looks it up through
     * sectionDao.getById; any exception gives null.
     */
    public SectionItem getCurrentSection(Context context) {
        try {
            String sectionId = AppContainer.getInstance().getMediaHelper().getPref(context, "current_section");
            AppDatabase db = getDatabase(context);
            return db.sectionDao().getById(sectionId);
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in getCurrentSection()", e);
            return null;
        }
    }

    /**
     * Saves only the section id under "current_section". A null section is logged and the
     * preference is not changed.
     */
    public void setCurrentSection(Context context, SectionItem section) {
        try {
            if (section != null) {
                AppContainer.getInstance().getMediaHelper().savePreference(context, "current_section", section.getId());
            } else {
                AppContainer.getInstance().getLogger().logError(logTag, "Error in setCurrentSection():section is null");
            }
        } catch (Exception e) {
            AppContainer.getInstance().getLogger().logError(logTag, "Error in setCurrentSection():" + section, e);
        }
    }
}
