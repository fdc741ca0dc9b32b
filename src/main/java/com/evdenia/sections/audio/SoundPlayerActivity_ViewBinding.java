/*
 * Connects SoundPlayerActivity's @BindView fields to views in a given source view and clears them
 * again. The constructor finds each view by ID and casts it to the field's type. unbind nulls
 * those fields and the stored target, and works only once.
 */
package com.evdenia.sections.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class SoundPlayerActivity_ViewBinding implements Unbinder {
    private SoundPlayerActivity target;

    public SoundPlayerActivity_ViewBinding(SoundPlayerActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails with an exception naming the quoted field
        // when the ID is absent from the source or has another view type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.audio_player_repeat_image = Utils.findRequiredViewAsType(source, R.id.audio_player_repeat_image, "field 'audio_player_repeat_image'", ImageView.class);
        target.fabPlayPause = Utils.findRequiredViewAsType(source, R.id.fabPlayPause, "field 'fabPlayPause'", FloatingActionButton.class);
        target.fabRingtone = Utils.findRequiredViewAsType(source, R.id.fabRingtone, "field 'fabRingtone'", FloatingActionButton.class);
        target.fabShare = Utils.findRequiredViewAsType(source, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
        target.txtSongTime = Utils.findRequiredViewAsType(source, R.id.txtSongTime, "field 'txtSongTime'", TextView.class);
        target.ImageView_preview = Utils.findRequiredViewAsType(source, R.id.ImageView_preview, "field 'ImageView_preview'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        SoundPlayerActivity target = this.target;
        // Unbinding a second time throws, because the first call cleared the target here before
        // nulling the view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.audio_player_repeat_image = null;
        target.fabPlayPause = null;
        target.fabRingtone = null;
        target.fabShare = null;
        target.seekBar = null;
        target.txtStartTime = null;
        target.txtSongTime = null;
        target.ImageView_preview = null;
    }
}
