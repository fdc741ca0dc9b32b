/*
 * Points the ad row holder's template field at the TemplateView with id my_template inside the
 * given row, and clears it again on unbind. The lookup throws if that view is missing or has
 * another type.
 */
package com.evdenia.base;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.widget.nativeadsview.TemplateView;

public class BaseNativeAddRecyclerViewAdapter$NativeAdTemplateViewHolder_ViewBinding implements Unbinder {
  private BaseNativeAddRecyclerViewAdapter.NativeAdTemplateViewHolder target;

  public BaseNativeAddRecyclerViewAdapter$NativeAdTemplateViewHolder_ViewBinding(
      BaseNativeAddRecyclerViewAdapter.NativeAdTemplateViewHolder target, View source) {
    this.target = target;

    target.template = Utils.findRequiredViewAsType(source, R.id.my_template, "field 'template'", TemplateView.class);
  }

  @Override
  public void unbind() {
    BaseNativeAddRecyclerViewAdapter.NativeAdTemplateViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.template = null;
  }
}
