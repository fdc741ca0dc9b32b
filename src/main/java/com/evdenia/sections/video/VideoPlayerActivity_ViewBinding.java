/*
 * Copies the toolbar view from the given source into the activity's field and clears that field on
 * unbind. The constructor binds once, and unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.evdenia.sections.video;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class)
  ;
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null
  ;
  }
}
