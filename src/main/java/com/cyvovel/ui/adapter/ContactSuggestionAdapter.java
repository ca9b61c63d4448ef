/*
 * Lists contact suggestions in a RecyclerView, with headers and footers handled by the base class,
 * and lets the user tick the ones that can be suggested. Each item wraps a ContactToSuggest in a
 * Checkable whose checked flag lives on the model, so a tick survives view recycling. A tap flips
 * that flag and updates the tick icon. It also adds the user id to selectedIds or removes it, and
 * tells the optional ContactListener. Callers supply data through setSuggestions and drop ids
 * through deselectUser; neither call redraws the list.
 */
package com.cyvovel.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.model.base.Checkable;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.ContactToSuggest;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.ContactSuggestionViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactListener;
import unnamed.HeaderFooterAdapter;

public class ContactSuggestionAdapter extends HeaderFooterAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ContactListener listener;
    /**
     * Ids of ticked users in tap order; remove drops only the first matching entry.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private List<Checkable<ContactToSuggest>> suggestions = new ArrayList<>();

    public ContactSuggestionAdapter(Activity activity2) {
        this.activity = activity2;
        this.inflater = LayoutInflater.from(activity2);
    }

    public void setListener(ContactListener contactListener) {
        this.listener = contactListener;
    }

    @Override // unnamed.HeaderFooterAdapter
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        return new ContactSuggestionViewHolder(this.inflater.inflate(R.layout.itm_user_suggestion, viewGroup, false));
    }

    @Override // unnamed.HeaderFooterAdapter
    public int getDataItemCount() {
        return this.suggestions.size();
    }

    public void setSuggestions(List<Checkable<ContactToSuggest>> list) {
        // Keeps the caller's list reference and does not notify, so the caller must refresh the
        // RecyclerView to show the new data.
        this.suggestions = list;
    }

    public void deselectUser(String str) {
        this.selectedIds.remove(str);
    }

    @Override // unnamed.HeaderFooterAdapter
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContactSuggestionViewHolder contactSuggestionViewHolder = (ContactSuggestionViewHolder) viewHolder;
        Checkable<ContactToSuggest> checkable = this.suggestions.get(i);
        ContactToSuggest contactToSuggest = (ContactToSuggest) checkable.data;
        contactSuggestionViewHolder.tvName.setText(((ContactToSuggest) checkable.data).getUser().getName());
        ImageLoader.loadAvatar((Object) this.activity, contactToSuggest.getUser().userAvatar, contactSuggestionViewHolder.ivAvatar);
        // Only suggestible items get the tick and a click handler; others show the contacts label
        // instead.
        if (((ContactToSuggest) checkable.data).getCanSuggest()) {
            contactSuggestionViewHolder.tvContacts.setVisibility(View.GONE);
            contactSuggestionViewHolder.ivChecked.setVisibility(checkable.checked ? View.VISIBLE : View.GONE);
            // The lambda captures this position's Checkable and holder, so each rebind installs a
            // fresh handler tied to the current item.
            contactSuggestionViewHolder.itemView.setOnClickListener(view -> {
                checkable.checked = !checkable.checked;
                contactSuggestionViewHolder.ivChecked.setVisibility(checkable.checked ? View.VISIBLE : View.GONE);
                if (checkable.checked) {
                    this.selectedIds.add(((ContactToSuggest) checkable.data).getUser().getId());
                } else {
                    this.selectedIds.remove(((ContactToSuggest) checkable.data).getUser().getId());
                }
                // A listener is optional; with none set, the tap still changes the tick and
                // selectedIds.
                ContactListener contactListener = this.listener;
                if (contactListener != null) {
                    if (checkable.checked) {
                        contactListener.onContactSelected(new Contact(contactToSuggest.getUser()));
                    } else {
                        contactListener.onContactDeselected(new Contact(contactToSuggest.getUser()));
                    }
                }
            });
            return;
        }
        contactSuggestionViewHolder.tvContacts.setVisibility(View.VISIBLE);
        contactSuggestionViewHolder.ivChecked.setVisibility(View.GONE);
        // Clearing the handler is needed because a recycled holder may still carry the toggle
        // lambda from a suggestible item bound earlier.
        contactSuggestionViewHolder.itemView.setOnClickListener(null);
    }
}
