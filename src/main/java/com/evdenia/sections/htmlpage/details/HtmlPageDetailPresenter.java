/*
 * Supplies and acts on the page for HtmlPageDetailFragment. load shows the page it was built with
 * if that has an id, or else the section's only stored page; toggleFavourite flips, stores and
 * announces the like state; share logs and sends the title as plain text. Results reach the screen
 * through the HtmlPageDetailView callbacks, while fetch is inherited from BasePresenter.
 */
package com.evdenia.sections.htmlpage.details;

import android.view.Gravity;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.HtmlPage;
import com.google.android.navigation.ShareContent;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.List;

public class HtmlPageDetailPresenter extends BasePresenter {
    BaseActivity activity;
    /**
     * The page given at construction; nothing here reassigns it, so pages later shown in the
     * fragment don't change what load checks first.
     */
    HtmlPage htmlPage;
    HtmlPageDetailView view;

    private final String TAG = HtmlPageDetailPresenter.class.getSimpleName();

    public HtmlPageDetailPresenter(BaseActivity activity, HtmlPageDetailView view, HtmlPage htmlPage) {
        super(activity, view);
        this.view = view;
        this.htmlPage = htmlPage;
        this.activity = activity;
    }

    @Override
    public boolean load() {
        //if has value already
        if (htmlPage != null && htmlPage.getId() != null) {
            //already have value
            view.showHtmlPage(htmlPage);
            return true;
        }

        String idStr = AppContainer.getInstance().getNavigator().getSection(activity).getId();
        List<HtmlPage> pages = AppContainer.getInstance().getDataManager().getHtmlTemplatePagesBySectionId(activity, idStr);
        // Exactly one page counts: a section with 0 or 3 pages returns false and shows nothing, as
        // does a null list.
        if (pages != null && pages.size() == 1) {
            //got single page
            view.showHtmlPage(pages.get(0));
            return true;
        }else {
            return false;
        }
    }

    /**
     * Changes the passed page in place; the view icon is set before the page is stored.
     */
    public void toggleFavourite(HtmlPage htmlPage) {

        //toggle and store
        if (htmlPage.isFavourite()) {
            htmlPage.setFavourite(false);
        } else {
            htmlPage.setFavourite(true);
        }
        view.setLikedState(htmlPage.isFavourite());
        AppContainer.getInstance().getDataManager().updateHtmlTemplatePage(activity, htmlPage);

        //show message
        String message = null;
        // The toast text and the analytics event name both follow the new state: liked gives the
        // add event, unliked the remove event.
        if (htmlPage.isFavourite()) {
            message = "Added in your favourites.";
            //log event
            AppContainer.getInstance().getAnalyticsLogger().logEvent(
                    activity, "HtmlPage->add in fav",
                    "Id=" + htmlPage.getId() + ", title=" + htmlPage.getTitle()
            );
        } else {
            message = "Removed from your favourites.";
            //log event
            AppContainer.getInstance().getAnalyticsLogger().logEvent(
                    activity, "HtmlPage->remove from fav",
                    "Id=" + htmlPage.getId() + ", title=" + htmlPage.getTitle()
            );
        }

        activity.showToast(Gravity.CENTER_VERTICAL, message);
    }

    public void share(HtmlPage htmlPage) {

        //log visit
        AppContainer.getInstance().getAnalyticsLogger().logEvent(
                activity, "HtmlPage->share",
                "Id=" + htmlPage.getId() + ", title=" + htmlPage.getTitle()
        );

        String separator = "\r\n";
        // The shared text is the title plus a CRLF, so a title of Angels gives "Angels\r\n", and a
        // null title gives "null\r\n" by string concatenation.
        String shareText = htmlPage.getTitle() + separator;

        // Of the seven arguments, four are set: two fixed strings, the title text and the
        // text/plain type; the rest are null.
        ShareContent shareContent=new ShareContent(
                "Share via:"
                ,"Shared by Angel Wallpapers: HD Images, Free Pics download App"
                ,shareText
                ,null
                ,"text/plain"
                ,null
                ,null
        );

        AppContainer.getInstance().getMediaHelper().shareContent(
                activity,
                shareContent
        );
    }
}
