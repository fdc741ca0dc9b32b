/*
 * Binds the seven views of MyFavouriteFragment and releases them again. The constructor looks up
 * each view by id in the inflated layout and assigns it to the matching fragment field. unbind
 * nulls those fields and can run only once.
 */
package com.evdenia.sections.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class MyFavouriteFragment_ViewBinding implements Unbinder {
  private MyFavouriteFragment target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing from the layout or the view has
   * another type; the quoted field name is used in that error message.
   */
  public MyFavouriteFragment_ViewBinding(MyFavouriteFragment target, View source) {
    this.target = target;

    target.Button_mediafiles = Utils.findRequiredViewAsType(source, R.id.Button_mediafiles, "field 'Button_mediafiles'", Button.class);
    target.Button_quote = Utils.findRequiredViewAsType(source, R.id.Button_quote, "field 'Button_quote'", Button.class);
    target.Button_story = Utils.findRequiredViewAsType(source, R.id.Button_story, "field 'Button_story'", Button.class);
    target.Button_contact = Utils.findRequiredViewAsType(source, R.id.Button_contact, "field 'Button_contact'", Button.class);
    target.Button_htmlTemplatePages = Utils.findRequiredViewAsType(source, R.id.Button_htmlTemplatePages, "field 'Button_htmlTemplatePages'", Button.class);
    target.Button_webUrls = Utils.findRequiredViewAsType(source, R.id.Button_webUrls, "field 'Button_webUrls'", Button.class);
    target.emptyPageMsgTextView = Utils.findRequiredViewAsType(source, R.id.emptyPageMsgTextView, "field 'emptyPageMsgTextView'", TextView.class);
  }

  /**
   * The target is cleared before the fields, so a second call finds null and throws instead of
   * clearing the fields twice.
   */
  @Override
  public void unbind() {
    MyFavouriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.Button_mediafiles = null;
    target.Button_quote = null;
    target.Button_story = null;
    target.Button_contact = null;
    target.Button_htmlTemplatePages = null;
    target.Button_webUrls = null;
    target.emptyPageMsgTextView = null;
  }
}
