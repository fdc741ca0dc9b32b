/*
 * Portrait form of the full-screen browser; it only picks the layout that setLayout installs.
 */
package com.evdenia.sections.weburl.details;

import com.evdenia.angelwallpaperhdimagesfre.R;

public class FullScreenBrowserPortraitActivity extends BaseFullScreenBrowserActivity {
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_full_screen_browser_portrait);
    }
}
