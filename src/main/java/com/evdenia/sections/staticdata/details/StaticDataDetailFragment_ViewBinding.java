/*
 * Fills the fragment's four view fields by id from the inflated layout and clears them again on
 * unbind. Each lookup is optional, so a missing id leaves its field null instead of failing.
 */
package com.evdenia.sections.staticdata.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class StaticDataDetailFragment_ViewBinding implements Unbinder {
  private StaticDataDetailFragment target;

  public StaticDataDetailFragment_ViewBinding(StaticDataDetailFragment target, View source) {
    this.target = target;

    target.TextView_quote = Utils.findOptionalViewAsType(source, R.id.TextView_quote, "field 'TextView_quote'", TextView.class);
    target.addFavBtn = Utils.findOptionalViewAsType(source, R.id.addFavBtn, "field 'addFavBtn'", ImageButton.class);
    target.copyBtn = Utils.findOptionalViewAsType(source, R.id.copyBtn, "field 'copyBtn'", ImageButton.class);
    target.shareBtn = Utils.findOptionalViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    StaticDataDetailFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_quote = null;
    target.addFavBtn = null;
    target.copyBtn = null;
    target.shareBtn = null;
  }
}
