/*
 * Handles the data work for the detail screen: fetching an item by id, formatting its JSON body as
 * HTML, copy or share text, and adding it to or removing it from local favourites. Every text
 * starts with the current section's title, which is read from the navigator on each call. Results
 * reach the fragment only through the showDetail and setFavourite callbacks. The host activity
 * shows progress and toasts.
 */
package com.evdenia.sections.staticdata.details;

import android.view.Gravity;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.ShareContent;
import com.google.android.navigation.StaticDataDetailsCallback;
import com.google.android.navigation.StaticDataItem;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.Iterator;

import org.json.JSONObject;

public class StaticDataDetailPresenter extends BasePresenter {

    private final String TAG = StaticDataDetailPresenter.class.getSimpleName();

    BaseActivity activity;

    StaticDataDetailView view;

    /**
     * Stored by the constructor, but each method works on the item passed to it.
     */
    StaticDataItem item = null;

    public StaticDataDetailPresenter(BaseActivity activity, StaticDataDetailView view,StaticDataItem item) {
        super(activity, view);
        this.view = view;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public boolean load() {
        // Returns false without loading; detail fetches go through loadDetail.
        return false;
    }

    public void loadDetail(StaticDataItem item){
        final String urlStr = buildDetailUrl(item.getId());

        // The progress snackbar is shown on start and dismissed on completion, whatever the
        // outcome. The view is updated only for a successful, non-null result.
        AppContainer.getInstance().getToolsApiManager().getStaticDataDetails(activity, urlStr, new StaticDataDetailsCallback() {
            @Override
            public void onStart() {
                activity.showProgressSnackbar(Gravity.CENTER_VERTICAL);
            }

            public void onComplete(boolean success, StaticDataItem item) {
                activity.dismissSnackbar();
                if(success && item != null) {
                    view.showDetail(item);
                }
            }
        });
    }

    /**
     * Reads the section's API config as JSON and takes its "detail" template. It swaps the first
     * <id> for the item id and the first <section_id> for the section id, then prefixes the base
     * URL. For example, items/<id>?s=<section_id> with item 42 and section 7 gives items/42?s=7
     * after the base URL. Any failure, such as bad JSON or a missing key, returns an empty string.
     */
    public String buildDetailUrl(Long itemId){
        try{
            String jsonTxt = AppContainer.getInstance().getNavigator().getSection(activity).getApiConfig();
            JSONObject json = new JSONObject(jsonTxt);
            String detailUrl = json.getString("detail").replaceFirst("<id>", itemId+"").replaceFirst("<section_id>", AppContainer.getInstance().getNavigator().getSection(activity).getId()+"");
           return AppContainer.getInstance().getToolsApiManager().getBaseUrl(activity)+detailUrl;
        }catch (Exception e){
            e.printStackTrace();
            return  "";
        }
    }

    /**
     * Builds the on-screen HTML: the section title in bold and underlined, followed by =>, then
     * each body key upper-cased in bold with its value, two line breaks apart, in the order
     * JSONObject.keys yields them. A body {"name":"Ann"} in section Angels gives
     * <b><u>Angels=></u></b><br/><br/><b>NAME</b>  :  Ann. If the body does not parse the result
     * is empty; a failure mid-loop returns the text built so far.
     */
    public String buildHtmlText(StaticDataItem item){
        String toReturn = "";
        try{
            JSONObject bodyJson = new JSONObject(item.getBody());

            Iterator<String> iterator = bodyJson.keys();

            toReturn = "<b><u>"+AppContainer.getInstance().getNavigator().getSection(activity).getTitle() + "=></u></b>";

            while(iterator.hasNext()){
                String key = iterator.next();
                String value = bodyJson.getString(key);
                toReturn += "<br/><br/><b>"+key.toUpperCase()+"</b>  :  "+value;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * Same layout as buildHtmlText, but with one line break between entries, for the clipboard.
     */
    public String buildCopyText(StaticDataItem item){
        String toReturn = "";
        try{
            JSONObject bodyJson = new JSONObject(item.getBody());

            Iterator<String> iterator = bodyJson.keys();

            toReturn = "<b><u>"+AppContainer.getInstance().getNavigator().getSection(activity).getTitle() + "=></u></b></br>";

            while(iterator.hasNext()){
                String key = iterator.next();
                String value = bodyJson.getString(key);
                toReturn += "<br/><b>"+key.toUpperCase()+"</b>  :  "+value;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * Plain text variant for sharing, with CRLF line breaks and a comma and space after each
     * entry, so {"name":"Ann"} in section Angels gives Angels=>\r\n\r\nNAME  :  Ann, .
     */
    public String buildShareText(StaticDataItem item){
        String toReturn = "";
        try{
            JSONObject bodyJson = new JSONObject(item.getBody());

            Iterator<String> iterator = bodyJson.keys();

            toReturn = AppContainer.getInstance().getNavigator().getSection(activity).getTitle() + "=>\r\n";

            while(iterator.hasNext()){
                String key = iterator.next();
                String value = bodyJson.getString(key);
                toReturn += "\r\n"+key.toUpperCase()+"  :  "+value +", ";
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return toReturn;
    }

    public void shareItem(StaticDataItem item, String content){
        // The chooser is titled Share via:, and the subject joins the section and item titles, as
        // in Angels : Item 1.
        String contentFinal = content+"\n";
        String title = AppContainer.getInstance().getNavigator().getSection(activity).getTitle()+" : "+item.getTitle();

        ShareContent share = new ShareContent("Share via:",title, contentFinal, null,"text/plain",  null, null);
        AppContainer.getInstance().getMediaHelper().shareContent(activity, share);
    }

    /**
     * An item counts as a favourite exactly when the data manager holds a stored copy with its id.
     */
    public boolean isFavourite(Long itemId){
        return AppContainer.getInstance().getDataManager().getStaticDataById(activity, itemId) != null ? true : false;
    }

    /**
     * Toggles by stored state, not by the fragment's flag. Removal always updates the icon. Adding
     * updates the icon and logs only when saveStaticData reports success.
     */
    public void toggleFavourite(StaticDataItem item){

        String msg = "";
        if(isFavourite(item.getId())){
            AppContainer.getInstance().getDataManager().deleteStaticDataById(activity, item.getId());
            view.setFavourite(false);
            AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "StaticData->remove from fav", item.getTitle()+"\n\r"+item.getInfo());
            msg = "Removed from your favourites.";
        }else{
            if(AppContainer.getInstance().getDataManager().saveStaticData(activity, item)) {
                view.setFavourite(true);
                AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "StaticData->add in fav", item.getTitle()+"\n\r"+item.getInfo());
                msg = "Added in your favourites.";
            }
        }

        activity.showToast(Gravity.CENTER_VERTICAL, msg);
    }

}
