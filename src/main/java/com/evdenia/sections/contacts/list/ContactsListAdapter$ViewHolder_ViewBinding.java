/*
 * Fills the view fields of a ContactsListAdapter row holder: the constructor finds nine views by
 * id in the inflated row and stores them on the holder, and unbind sets each back to null and
 * forgets the holder.
 */
package com.evdenia.sections.contacts.list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class ContactsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsListAdapter.ViewHolder holder;

  public ContactsListAdapter$ViewHolder_ViewBinding(ContactsListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails with an exception if the id is missing from the row or the view is not of
    // the expected type, so the row layout must contain all nine views.
    holder.TextView_contact = Utils.findRequiredViewAsType(source, R.id.TextView_contact, "field 'TextView_contact'", TextView.class);
    holder.TextView_detail = Utils.findRequiredViewAsType(source, R.id.TextView_detail, "field 'TextView_detail'", TextView.class);
    holder.LinearLayout_btnParent = Utils.findRequiredViewAsType(source, R.id.LinearLayout_btnParent, "field 'LinearLayout_btnParent'", LinearLayout.class);
    holder.Button_phoneCall = Utils.findRequiredViewAsType(source, R.id.Button_phoneCall, "field 'Button_phoneCall'", Button.class);
    holder.Button_msg = Utils.findRequiredViewAsType(source, R.id.Button_msg, "field 'Button_msg'", Button.class);
    holder.Button_website = Utils.findRequiredViewAsType(source, R.id.Button_website, "field 'Button_website'", Button.class);
    holder.Button_map = Utils.findRequiredViewAsType(source, R.id.Button_map, "field 'Button_map'", Button.class);
    holder.Button_email = Utils.findRequiredViewAsType(source, R.id.Button_email, "field 'Button_email'", Button.class);
    holder.ImageView_forwardArrow = Utils.findRequiredViewAsType(source, R.id.ImageView_forwardArrow, "field 'ImageView_forwardArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactsListAdapter.ViewHolder holder = this.holder;
    // A second unbind throws because the first set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Clearing the fields drops the holder's references to the row's views.
    holder.TextView_contact = null;
    holder.TextView_detail = null;
    holder.LinearLayout_btnParent = null;
    holder.Button_phoneCall = null;
    holder.Button_msg = null;
    holder.Button_website = null;
    holder.Button_map = null;
    holder.Button_email = null;
    holder.ImageView_forwardArrow = null;
  }
}
