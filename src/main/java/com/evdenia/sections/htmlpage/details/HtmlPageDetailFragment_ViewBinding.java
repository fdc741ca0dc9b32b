/*
 * Ties the webview field of HtmlPageDetailFragment to R.id.webview in the inflated layout when the
 * fragment calls ButterKnife.bind, and nulls it again on unbind.
 */
package com.evdenia.sections.htmlpage.details;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class HtmlPageDetailFragment_ViewBinding implements Unbinder {
  private HtmlPageDetailFragment target;

  public HtmlPageDetailFragment_ViewBinding(HtmlPageDetailFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlPageDetailFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
