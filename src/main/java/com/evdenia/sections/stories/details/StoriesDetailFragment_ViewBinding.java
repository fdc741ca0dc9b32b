/*
 * Looks up the fragment's WebView by id in the inflated view and assigns it to the webview field;
 * unbind clears that field and the target, and a second unbind throws IllegalStateException.
 */
package com.evdenia.sections.stories.details;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class StoriesDetailFragment_ViewBinding implements Unbinder {
  private StoriesDetailFragment target;

  public StoriesDetailFragment_ViewBinding(StoriesDetailFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    StoriesDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
