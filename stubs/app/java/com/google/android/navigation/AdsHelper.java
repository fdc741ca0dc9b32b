/*
 * Stand-in for the app's Google Mobile Ads helper (native ads through
 * com.google.android.gms.ads.AdLoader into the native-ads template), which needs the ads SDK and ad
 * servers. No SDK, no network: initializing is logged, and a native ad "loads" at once as a plain
 * "Ad" headline in the template.
 */
package com.google.android.navigation;

import android.app.Activity;

import com.evdenia.AppContainer;
import com.evdenia.widget.nativeadsview.TemplateView;

public class AdsHelper {

    private static final String TAG = AdsHelper.class.getSimpleName();

    public static class Native {

        public static void initialize(Activity activity) {
            AppContainer.getInstance().getLogger().log(TAG, "native ads ready for " + activity.getClass().getSimpleName());
        }

        /**
         * The hash tells the ad slots of one list apart; the stand-in only logs it.
         */
        public static void loadNativeAd(TemplateView template, int nativeAdsHash) {
            AppContainer.getInstance().getLogger().log(TAG, "native ad shown, hash=" + nativeAdsHash);
            template.setHeadline("Ad");
        }
    }
}
