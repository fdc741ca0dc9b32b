package com.evdenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evdenia.base.BaseActivity;
import com.google.android.navigation.SectionItem;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class MediaTest extends AppTestBase {

    @org.junit.Before
    public void resetFileProvider() {
        ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private Activity openSection(String sectionId) {
        BaseActivity home = (BaseActivity) app.launch(SplashActivity.class);
        for (SectionItem s : AppContainer.getInstance().getDataManager().getAllSections(context)) {
            if (s.getId().equals(sectionId)) {
                AppContainer.getInstance().getNavigator().saveSection(context, s);
            }
        }
        AppContainer.getInstance().getNavigator().openSection(home, null);
        app.settle(30);
        return app.current();
    }

    private Fragment fragment() {
        return ((AppCompatActivity) app.current()).getSupportFragmentManager().findFragmentById(
                com.evdenia.angelwallpaperhdimagesfre.R.id.fragment_container);
    }

    @Test
    public void probeAudio() throws Exception {
        Activity a = openSection("sec-sounds-one");
        System.out.println("PROBE " + a + " frag " + (a instanceof AppCompatActivity ? fragment() : null));
        Object mp = ReflectionHelpers.getField(a, "mediaPlayer");
        if (mp != null) System.out.println("PROBE state " + shadowOf((MediaPlayer) mp).getState());
    }

    @Test
    public void probeVideo() throws Exception {
        Activity a = openSection("sec-video-one");
        System.out.println("PROBE " + a);
    }

    @Test
    public void probePdf() throws Exception {
        Activity a = openSection("sec-pdf-one");
        System.out.println("PROBE " + a);
    }

    @Test
    public void probeRingtone() throws Exception {
        Activity a = openSection("sec-ringtone-one");
        System.out.println("PROBE " + a);
    }
}
