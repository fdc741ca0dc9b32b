/*
 * Stand-in for the app's ads helper behind AppContainer.getAppUpdater() (a Google Mobile Ads banner
 * AdView and interstitial ads), which needs the ads SDK and ad servers. No SDK, no network: the
 * banner is a small plain view marked "Ad", and an interstitial is logged and dismissed at once.
 */
package com.google.android.navigation;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

public class AppUpdater extends BaseHelper {

    private static final String TAG = AppUpdater.class.getSimpleName();

    public AppUpdater(AppContainer appContainer) {
        super(appContainer);
    }

    /**
     * The listener would hear the banner's load events; the plain banner has none.
     */
    public View createBannerView(Activity activity, Object listener) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.parseColor("#5D4037"));
        banner.setBackgroundColor(Color.parseColor("#FFF8E1"));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f,
                activity.getResources().getDisplayMetrics());
        banner.setPadding(padding, padding, padding, padding);
        getAppContainer().getLogger().log(TAG, "banner shown in " + activity.getClass().getSimpleName());
        return banner;
    }

    /**
     * A Runnable callback runs when the ad is dismissed, which here is at once.
     */
    public void showInterstitialAd(BaseActivity activity, Object callback) {
        getAppContainer().getLogger().log(TAG, "interstitial ad shown and dismissed in "
                + activity.getClass().getSimpleName());
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
