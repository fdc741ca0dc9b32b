package com.evdenia.sections.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseToolbarFragment;

/**
 * In-app browser for the web page at BUNDLE_KEY_WEBURL, titled BUNDLE_KEY_SCREEN_TITLE.
 */
public class WebBrowserFragment extends BaseToolbarFragment {

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new WebBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_browser, container, false);
        WebView webView = rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // links open in this view rather than in another app
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("BUNDLE_KEY_WEBURL"));
        return rootView;
    }

    @Override
    public String getTitle() {
        return getArguments().getString("BUNDLE_KEY_SCREEN_TITLE");
    }
}
