package com.evdenia.sections.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.navigation.AppConfig;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

/**
 * About screen: the app's logo, name and store page from the stored app configuration.
 */
public class AboutUsFragment extends BaseToolbarFragment {

    public static Fragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        BaseActivity host = (BaseActivity) getActivity();
        AppConfig appConfig = AppContainer.getInstance().getNavigator().getAppConfig(host);

        TextView appName = rootView.findViewById(R.id.aboutAppNameTextView);
        appName.setText(appConfig != null && appConfig.getAppName() != null ? appConfig.getAppName() : getString(R.string.app_name));
        ((TextView) rootView.findViewById(R.id.aboutStoreUrlTextView))
                .setText(AppContainer.getInstance().getNavigator().getPlayStoreUrl(host));
        if (appConfig != null && appConfig.getLogoName() != null && appConfig.getLogoName().trim().length() > 0) {
            Glide.with(this).load(AppContainer.getInstance().getMediaHelper().buildImageUrl(host, appConfig.getLogoName()))
                    .placeholder(R.mipmap.launcher)
                    .into((ImageView) rootView.findViewById(R.id.aboutLogoImageView));
        }
        return rootView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.about_us_title);
    }
}
