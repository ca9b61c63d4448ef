/*
 * Lists blocked contacts in a RecyclerView, and each row shows the contact's name, avatar and an
 * unblock button. It fills the base adapter's data hooks: createDataViewHolder inflates a row,
 * while getDataItemCount and bindDataViewHolder read from the contacts list. A tap on unblock is
 * forwarded to an optional UnblockListener. The list can be swapped whole with replaceContacts or
 * extended with addContacts, and the adapter keeps no other copy of it.
 */
package com.cyvovel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.Contact;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;

import java.util.List;

import unnamed.HeaderFooterAdapter;

public class BlockedContactsAdapter extends HeaderFooterAdapter {
    private List<Contact> contacts;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Optional: when null, unblock taps do nothing. It is read at tap time, so setting it after
     * rows are bound still takes effect.
     */
    private UnblockListener unblockListener;

    public BlockedContactsAdapter(LegacyBaseActivity activity, List<Contact> contacts) {
        this.contacts = contacts;
        inflater = LayoutInflater.from(activity);
        context = activity;
    }

    public void setUnblockListener(UnblockListener listener) {
        unblockListener = listener;
    }

    /**
     * Redraws every row, because the new list may differ from the old one in size and order.
     */
    public void replaceContacts(List<Contact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.itm_contact_blocked, parent, false);

        return new BlockedContactHolder(view);
    }

    @Override
    public int getDataItemCount() {
        return contacts.size();
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Contact contact = contacts.get(position);
        BlockedContactHolder contactViewHolder = (BlockedContactHolder) holder;
        contactViewHolder.name.setText(contact.name);
        // Casting the context to Object selects the loadAvatar overload that takes an Object.
        ImageLoader.loadAvatar((Object) context, contact.avatarUrl, contactViewHolder.ivAvatar);
        // contact is captured on each bind, so a recycled row's button acts on the contact that
        // row currently shows. The listener is checked inside the click because it may be set or
        // cleared later.
        contactViewHolder.unblock.setOnClickListener(v -> {
            if (unblockListener != null) {
                unblockListener.onUnblock(contact);
            }
        });
    }

    /**
     * Appends the new contacts and announces only the new range. For example, with 3 contacts and
     * 2 added, index is 3 and positions 3 and 4 are reported. The list stored by the constructor
     * or by replaceContacts must be mutable, because addAll writes into it.
     */
    public void addContacts(List<Contact> list) {
        int index = contacts.size();
        contacts.addAll(list);
        notifyDataRangeInserted(index, list.size());
    }

    public interface UnblockListener {
        void onUnblock(Contact contact);
    }

    class BlockedContactHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView ivAvatar;
        Button unblock;

        /**
         * ButterKnife.bind fills the package-private fields through
         * BlockedContactHolder_ViewBinding, which sits in the same package.
         */
        BlockedContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
