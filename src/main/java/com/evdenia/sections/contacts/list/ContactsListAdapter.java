/*
 * Builds the rows of a contacts list: each Contact gets a row with its contact text and its
 * detail, rendered from HTML, in the app typeface, plus at most one action button chosen by the
 * contact's action type. Every tap on the row or a button is forwarded, with the contact bound at
 * that time, to the OnItemActionListener that the owning fragment sets. The item list and ad
 * placement are handled by the base class, which receives the activity, true and
 * ONE_MEDIUM_AD_AT_BOTTOM; this class creates and fills the item holders.
 */
package com.evdenia.sections.contacts.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.Contact;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.utils.LinkTouchGuard;
import com.evdenia.utils.UiUtils;

public class ContactsListAdapter extends BaseNativeAddRecyclerViewAdapter<Contact, ContactsListAdapter.ViewHolder> {

    private final String tag = ContactsListAdapter.class.getSimpleName();
    AppContainer appInstance;
    BaseActivity context;
    /**
     * May be null until setActionListener is called; every click handler checks it and does
     * nothing when it is missing.
     */
    OnItemActionListener actionListener;


    public ContactsListAdapter(BaseActivity context, AppContainer applicationInstance) {
        super(context, true, AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM);
        this.appInstance = applicationInstance;
        this.context = context;
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contacts_list_item, parent, false);
        ViewHolder itemViewHolder = new ViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void bindItemView(final ViewHolder holder, final Contact contactItem, int position) {


        holder.TextView_contact.setText(contactItem.getContact());
        holder.TextView_contact.setMovementMethod(new LinkTouchGuard());
        // The typeface is fetched from the navigator on every bind, for both text views.
        holder.TextView_contact.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(context));


        // UiUtils.fromHtml turns the detail's markup into styled text before it is shown.
        holder.TextView_detail.setText(
                UiUtils.fromHtml(contactItem.getDetail()));
        holder.TextView_detail.setTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(context));


        // The listener is set again on every bind so a recycled holder reports the contact it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onRowClick(holder.itemView, contactItem);
                }
            }
        });


        if (contactItem.getActionType() != null) {
            holder.LinearLayout_btnParent.setVisibility(View.VISIBLE);

            // All five buttons are hidden first so a recycled row cannot keep the previous
            // contact's button; at most one is then made visible.
            holder.Button_phoneCall.setVisibility(View.GONE);
            holder.Button_msg.setVisibility(View.GONE);
            holder.Button_website.setVisibility(View.GONE);
            holder.Button_map.setVisibility(View.GONE);
            holder.Button_email.setVisibility(View.GONE);

            // Matching ignores case, so "msg", "Msg" and "MSG" all show the message button; a
            // value matching none of the five types nor "NONE" leaves the bar visible with every
            // button hidden.
            if (contactItem.getActionType().equalsIgnoreCase("MSG")) {
                holder.Button_msg.setVisibility(View.VISIBLE);
                holder.Button_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onSmsClick(holder.Button_msg, contactItem);
                        }
                    }
                });
            } else if (contactItem.getActionType().equalsIgnoreCase("CALL")) {
                holder.Button_phoneCall.setVisibility(View.VISIBLE);
                holder.Button_phoneCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onCallClick(holder.Button_phoneCall, contactItem);
                        }

                    }
                });
            } else if (contactItem.getActionType().equalsIgnoreCase("WEBSITE")) {
                holder.Button_website.setVisibility(View.VISIBLE);
                holder.Button_website.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onWebsiteClick(holder.Button_website, contactItem);
                        }
                    }
                });
            } else if (contactItem.getActionType().equalsIgnoreCase("EMAIL")) {
                holder.Button_email.setVisibility(View.VISIBLE);
                holder.Button_email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onEmailClick(holder.Button_email, contactItem);
                        }
                    }
                });
            } else if (contactItem.getActionType().equalsIgnoreCase("MAP")) {
                holder.Button_map.setVisibility(View.VISIBLE);
                holder.Button_map.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onMapClick(holder.Button_map, contactItem);
                        }
                    }
                });
            } else if (contactItem.getActionType().equalsIgnoreCase("NONE")) {
                // "NONE" hides the whole bar, the same as a null action type in the else branch.
                holder.LinearLayout_btnParent.setVisibility(View.GONE);
            }
        } else {
            holder.LinearLayout_btnParent.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns all taps into no-ops.
     */
    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor, so they are usable as
     * soon as the holder exists.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TextView_contact)
        TextView TextView_contact;
        @BindView(R.id.TextView_detail)
        TextView TextView_detail;
        @BindView(R.id.LinearLayout_btnParent)
        LinearLayout LinearLayout_btnParent;
        @BindView(R.id.Button_phoneCall)
        Button Button_phoneCall;
        @BindView(R.id.Button_msg)
        Button Button_msg;
        @BindView(R.id.Button_website)
        Button Button_website;
        @BindView(R.id.Button_map)
        Button Button_map;
        @BindView(R.id.Button_email)
        Button Button_email;
        @BindView(R.id.ImageView_forwardArrow)
        ImageView ImageView_forwardArrow;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Each method receives the view that was tapped, the whole row for onRowClick and the button
     * for the others, and the contact bound to that row.
     */
    public static interface OnItemActionListener {
        public void onRowClick(View itemView, final Contact contact);

        public void onEmailClick(View itemView, final Contact contact);

        public void onMapClick(View itemView, final Contact contact);

        public void onCallClick(View itemView, final Contact contact);

        public void onSmsClick(View itemView, final Contact contact);

        public void onWebsiteClick(View itemView, final Contact contact);
    }

}
