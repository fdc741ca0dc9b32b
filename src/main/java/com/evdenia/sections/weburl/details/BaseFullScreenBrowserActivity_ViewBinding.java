/*
 * Copies the WebView from the given source into the activity's webview field and clears that field
 * on unbind. The constructor binds once; unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.evdenia.sections.weburl.details;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class BaseFullScreenBrowserActivity_ViewBinding implements Unbinder {
  private BaseFullScreenBrowserActivity target;

  public BaseFullScreenBrowserActivity_ViewBinding(BaseFullScreenBrowserActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class)
  ;
  }

  @Override
  public void unbind() {
    BaseFullScreenBrowserActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null
  ;
  }
}
