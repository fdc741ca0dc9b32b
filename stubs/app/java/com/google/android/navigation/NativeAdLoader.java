/*
 * Stand-in for the app's Kotlin native-ad loader (a companion object that loads a Google Mobile Ads
 * native ad into the native-ads template). It fills the template the same way as
 * AdsHelper.Native.loadNativeAd: a plain "Ad" headline, no SDK, no network.
 */
package com.google.android.navigation;

import com.evdenia.widget.nativeadsview.TemplateView;

public class NativeAdLoader {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public void showNativeAd(TemplateView template, int adSlot) {
            AdsHelper.Native.loadNativeAd(template, adSlot);
        }
    }
}
