/*
 * Stand-in for the template view of Google's native-ads "nativetemplates" sample
 * (com.google.android.ads.nativetemplates.TemplateView), which the app carries relocated under this
 * name and which needs the Mobile Ads SDK. No ad is requested: when a native ad is "loaded" into it
 * (AdsHelper.Native.loadNativeAd) it shows a plain "Ad" headline on a light panel.
 */
package com.evdenia.widget.nativeadsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TemplateView extends FrameLayout {

    private final TextView headlineView;
    private AdViewStyle styles;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        headlineView.setGravity(Gravity.CENTER);
        headlineView.setTextColor(Color.parseColor("#5D4037"));
        headlineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        headlineView.setVisibility(View.GONE);
        addView(headlineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Kept as the real template keeps it; the stand-in look does not vary with it.
     */
    public void setStyles(AdViewStyle styles) {
        this.styles = styles;
    }

    /**
     * Fills the template as a loaded native ad would.
     */
    public void setHeadline(String headline) {
        headlineView.setText(headline);
        headlineView.setVisibility(View.VISIBLE);
        setBackgroundColor(Color.parseColor("#FFF8E1"));
    }

    public CharSequence getHeadline() {
        return headlineView.getText();
    }
}
