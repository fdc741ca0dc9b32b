/*
 * Stand-in for the style object of Google's native-ads "nativetemplates" sample
 * (com.google.android.ads.nativetemplates.NativeTemplateStyle), which the app carries relocated
 * under this name and which needs the Mobile Ads SDK. The stand-in template draws one fixed plain
 * look, so the style carries only what the app sets: nothing beyond its builder.
 */
package com.evdenia.widget.nativeadsview;

public class AdViewStyle {

    private AdViewStyle() {
    }

    public static class Builder {

        public AdViewStyle build() {
            return new AdViewStyle();
        }
    }
}
