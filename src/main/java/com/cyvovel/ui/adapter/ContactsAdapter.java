/*
 * Shows contacts as rows with a name and an avatar, and opens a contact's profile when a row is
 * tapped. The contact list is the only data. Appending or replacing it notifies the base class,
 * and each position the base class passes in is used as an index into that list.
 */
package com.cyvovel.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.UserContactViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterAdapter;

public class ContactsAdapter extends HeaderFooterAdapter {

    private LayoutInflater inflater;
    private List<Contact> contacts = new ArrayList<>();
    private Activity activity;

    public ContactsAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void appendContacts(List<Contact> contactList) {
        // This is read before addAll, so it is the index of the first new row. With 10 contacts
        // and 5 appended, the inserted range starts at 10 with a count of 5.
        int rangeStart = getDataItemCount();
        contacts.addAll(contactList);
        notifyDataRangeInserted(rangeStart, contactList.size());
    }

    public void setContacts(List<Contact> contactList) {
        // Keeps the caller's list itself, so a later appendContacts adds into that same list.
        this.contacts = contactList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int dataItemType) {
        View itemView = inflater.inflate(R.layout.itm_user_contact, parent, false);
        UserContactViewHolder holder = new UserContactViewHolder(itemView);
        holder.itemView.setOnClickListener(v -> {
            // The row index is worked out when the tap happens, not when the holder is built,
            // because one holder is rebound to different rows as the list scrolls.
            Contact contact = contacts.get(toDataPosition(holder));
            ProfileActivity.launch(activity, ContactsGroup.getInstance(), contact.name, contact.userId);
        });
        return holder;
    }

    @Override
    public int getDataItemCount() {
        return contacts.size();
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int dataItemPosition) {
        Contact contact = contacts.get(dataItemPosition);
        UserContactViewHolder userContactViewHolder = (UserContactViewHolder) holder;
        userContactViewHolder.tvName.setText(contact.name);
        // the cast picks the Object overload rather than the Context one
        ImageLoader.loadAvatar((Object) activity, contact.avatarUrl, userContactViewHolder.ivAvatar);
    }
}
