/*
 * Supplies SectionsFragment with the sections of the selected home menu. load reads them from the
 * data manager by the home item's menu id. onSearch reads the same menu's sections filtered by a
 * trimmed query, and both hand the list to SectionsView.showSections. A tap logs an analytics
 * event, saves the section and opens it, while fetchData refreshes data through the tools API
 * manager.
 */
package com.evdenia.home.sections;

import android.view.View;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.LaunchCallback;
import com.google.android.navigation.SectionItem;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.List;

public class SectionsPresenter extends BasePresenter {
    private final String tag = SectionsPresenter.class.getSimpleName();

    BaseActivity activity;
    SectionsView view;
    public SectionsPresenter(BaseActivity activity, AppContainer appContainer, SectionsView view) {
        super(activity,false);
        this.view = view;
        this.activity=activity;
     }

    // Shows the locally stored sections of the selected menu; returns whether any were found
    @Override
    public boolean load()
    {
        List<SectionItem> sectionItems =  AppContainer.getInstance().getDataManager().getSectionsByMenuId(activity,AppContainer.getInstance().getNavigator().getHomeItem(activity).getMenuId());
        // A null or empty result leaves the view unchanged and reports false.
        if(sectionItems!=null && sectionItems.size()>0) {
            view.showSections(sectionItems);
            return true;
         }
        return false;
    }
    @Override
    public void fetchData(LaunchCallback callback) {
        // Refreshes the content from the server and reports the outcome through callback.
        AppContainer.getInstance().getToolsApiManager().updateConsolidateData(activity,callback);
    }
    public void onSectionClicked(View view, SectionItem item) {
        // Blocks taps on the view before the section is stored and the next screen opened.
        AppContainer.getInstance().getMediaHelper().disableClickTemporarily(view, 5);
        // The event text carries the section's id and title, for example "Id=7, title=Angels".
        AppContainer.getInstance().getAnalyticsLogger().logEvent(activity,"Section->clicked", "Id="+item.getId()+", title="+item.getTitle());

        // Saved first, so the section is stored before openSection runs with a null second
        // argument.
        AppContainer.getInstance().getNavigator().saveSection(activity,item);
        AppContainer.getInstance().getNavigator().openSection(activity,null);
    }

    public void onSearch(String query)
    {
        if(query!=null)
        {
            // Trimmed so that a query such as " halo " filters as "halo". Unlike load, the result
            // goes to the view even when it is empty.
            query=query.trim();
            List<SectionItem> sectionItems =  AppContainer.getInstance().getDataManager().getSectionsByMenuIdAndFilter(activity,AppContainer.getInstance().getNavigator().getHomeItem(activity).getMenuId(),query);
            view.showSections(sectionItems);
        }
    }
}
