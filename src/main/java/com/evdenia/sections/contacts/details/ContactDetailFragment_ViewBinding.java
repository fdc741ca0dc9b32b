/*
 * Fills each view field of ContactDetailFragment by looking up its id in the inflated root view
 * and casting it to the field's type, and clears those fields again on unbind.
 * findRequiredViewAsType throws when a view is missing or has the wrong type. The quoted field
 * name becomes part of that error message, so a layout without one of these ids fails as soon as
 * the fragment binds.
 */
package com.evdenia.sections.contacts.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class ContactDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null afterwards, which marks the bindings as cleared.
   */
  private ContactDetailFragment target;

  /**
   * Runs when ButterKnife.bind(this, rootView) is called in onCreateView. source is that root
   * view, so every id below must exist in fragment_contact_details.
   */
  public ContactDetailFragment_ViewBinding(ContactDetailFragment target, View source) {
    this.target = target;

    // Lookups run in this order. The first missing id throws, and the fields after it stay
    // unassigned.
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_detail = Utils.findRequiredViewAsType(source, R.id.TextView_detail, "field 'TextView_detail'", TextView.class);
    target.TextView_address = Utils.findRequiredViewAsType(source, R.id.TextView_address, "field 'TextView_address'", TextView.class);
    target.TextView_phone = Utils.findRequiredViewAsType(source, R.id.TextView_phone, "field 'TextView_phone'", TextView.class);
    target.TextView_email = Utils.findRequiredViewAsType(source, R.id.TextView_email, "field 'TextView_email'", TextView.class);
    target.TextView_website = Utils.findRequiredViewAsType(source, R.id.TextView_website, "field 'TextView_website'", TextView.class);
    target.Button_openMap = Utils.findRequiredViewAsType(source, R.id.Button_openMap, "field 'Button_openMap'", Button.class);
    target.Button_phoneCall = Utils.findRequiredViewAsType(source, R.id.Button_phoneCall, "field 'Button_phoneCall'", Button.class);
    target.Button_msg = Utils.findRequiredViewAsType(source, R.id.Button_msg, "field 'Button_msg'", Button.class);
    target.Button_sendEmail = Utils.findRequiredViewAsType(source, R.id.Button_sendEmail, "field 'Button_sendEmail'", Button.class);
    target.Button_openWebsite = Utils.findRequiredViewAsType(source, R.id.Button_openWebsite, "field 'Button_openWebsite'", Button.class);
    target.LinearLayout_website = Utils.findRequiredViewAsType(source, R.id.LinearLayout_website, "field 'LinearLayout_website'", LinearLayout.class);
    target.LinearLayout_email = Utils.findRequiredViewAsType(source, R.id.LinearLayout_email, "field 'LinearLayout_email'", LinearLayout.class);
    target.LinearLayout_phone = Utils.findRequiredViewAsType(source, R.id.LinearLayout_phone, "field 'LinearLayout_phone'", LinearLayout.class);
    target.LinearLayout_address = Utils.findRequiredViewAsType(source, R.id.LinearLayout_address, "field 'LinearLayout_address'", LinearLayout.class);
    target.LinearLayout_detail = Utils.findRequiredViewAsType(source, R.id.LinearLayout_detail, "field 'LinearLayout_detail'", LinearLayout.class);
    target.LinearLayout_title = Utils.findRequiredViewAsType(source, R.id.LinearLayout_title, "field 'LinearLayout_title'", LinearLayout.class);
    target.LinearLayout_logo = Utils.findRequiredViewAsType(source, R.id.LinearLayout_logo, "field 'LinearLayout_logo'", LinearLayout.class);
  }

  /**
   * Nulls every field set by the constructor so the fragment no longer holds the view tree.
   */
  @Override
  public void unbind() {
    ContactDetailFragment target = this.target;
    // Unbinding is allowed once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above catches any repeat
    // call.
    this.target = null;

    target.swipeContainer = null;
    target.ImageView_logo = null;
    target.TextView_title = null;
    target.TextView_detail = null;
    target.TextView_address = null;
    target.TextView_phone = null;
    target.TextView_email = null;
    target.TextView_website = null;
    target.Button_openMap = null;
    target.Button_phoneCall = null;
    target.Button_msg = null;
    target.Button_sendEmail = null;
    target.Button_openWebsite = null;
    target.LinearLayout_website = null;
    target.LinearLayout_email = null;
    target.LinearLayout_phone = null;
    target.LinearLayout_address = null;
    target.LinearLayout_detail = null;
    target.LinearLayout_title = null;
    target.LinearLayout_logo = null;
  }
}
