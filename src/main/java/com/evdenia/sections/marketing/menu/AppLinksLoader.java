/*
 * Supplies app links to an AppLinksView and handles taps on them. load picks the stored list that
 * matches the promotion type from the data manager and passes a copy to the view. fetchData asks
 * the tools API manager for the links and hands over the base presenter's callback. onLinkClicked
 * logs the tap and opens the app's store page.
 */
package com.evdenia.sections.marketing.menu;

import com.google.android.navigation.AppLink;
import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.LaunchCallback;
import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the promotion app links for the {@link AppLinksFragment}.
 */
public class AppLinksLoader extends BasePresenter {

  private final String TAG = AppLinksLoader.class.getSimpleName();
  private AppLinksView listener;
  BaseActivity activity;
  private AppListType promotionType;

  public AppLinksLoader(BaseActivity activity, AppContainer app, AppLinksView listener, AppListType promotionType) {
    super(activity, false);
    this.listener = listener;
    this.activity = activity;
    this.promotionType = promotionType;
  }

  /**
   * Returns true only when a non-empty list was found and shown; false lets the base presenter fall
   * back to fetchData.
   */
  @Override
  public boolean load() {
    if (promotionType == AppListType.ALL) {
      List<AppLink> list = AppContainer.getInstance().getDataManager().getAllAppLinks(activity);
      if (list != null && list.size() > 0) {
        // The copy keeps the view from holding the data manager's own list.
        listener.showItems(new ArrayList<AppLink>(list));
        return true;
      }
    } else if (promotionType == AppListType.PROMOTED) {
      List<AppLink> list = AppContainer.getInstance().getDataManager().getPromotedAppLinks(activity);

      if (list != null && list.size() > 0) {
        listener.showItems(new ArrayList<AppLink>(list));
        return true;
      }
    } else if (promotionType == AppListType.SIMILAR) {
      List<AppLink> list = AppContainer.getInstance().getDataManager().getSimilarAppLinks(activity);

      if (list != null && list.size() > 0) {
        listener.showItems(new ArrayList<AppLink>(list));
        return true;
      }
    }

    return false;
  }

  @Override
  public void fetchData(LaunchCallback notifyWhenSucceeded) {
    // The result of the request reaches this class only through notifyWhenSucceeded; nothing here
    // stores it.
    AppContainer.getInstance().getToolsApiManager().getAppLinks(activity, notifyWhenSucceeded);
  }

  public void onLinkClicked(AppLink link) {
    // The event carries the link's id and title, for example "Id=7, title=Notes", and the same id
    // selects the store listing to open.
    AppContainer.getInstance().getAnalyticsLogger().logEvent(activity, "appLink->clicked", "Id="+link.getId()+", title="+link.getTitle());
    AppContainer.getInstance().getNavigator().openAppOnPlayStore(activity, link.getId());
  }
}
