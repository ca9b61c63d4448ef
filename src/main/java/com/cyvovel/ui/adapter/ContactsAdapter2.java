/*
 * Backs a contact list that works in one of three modes fixed at construction. BROWSING shows
 * browsingItems rows bound by ContactInvitationHelper, while SINGLE_SELECTION and MULTI_SELECTION
 * show contacts with a name, an avatar and a checkbox. Each list is either replaced through a set
 * method with a full refresh or appended to through an add method with a range insert, and the
 * update methods choose between these by their append flag. The selection is held both as checked
 * flags on each Checkable and as selectedUserIds; markSelected applies those ids to incoming
 * contacts, and multi-selection clicks keep the two in step.
 */
package com.cyvovel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.model.base.Checkable;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.ContactViewHolder;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.fragment.ContactsFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactInvitationHelper;
import unnamed.ContactItem2;
import unnamed.ContactListener;
import unnamed.HeaderFooterAdapter;
import unnamed.SelectionListener;

public class ContactsAdapter2 extends HeaderFooterAdapter {
    private BaseActivity activity;
    private LayoutInflater inflater;
    private ContactsFragment.Mode mode;

    private List<Checkable<Contact>> contacts = new ArrayList<>();
    private List<Checkable<ContactItem2>> browsingItems = new ArrayList<>();
    /**
     * Holds the ids of chosen contacts in the order they were picked; getSelectedUserIds returns
     * this same list object, and it is also what the selection listener receives.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();

    private SelectionListener selectionListener;
    private ContactListener contactListener;

    public ContactsAdapter2(BaseActivity activity, ContactsFragment.Mode mode) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.mode = mode;
    }

    /**
     * Known selections are marked before insertion so that the new rows bind already checked.
     */
    private void addContacts(List<Checkable<Contact>> newContacts) {
        markSelected(newContacts);

        // The size taken before addAll is the first inserted index, so 10 rows plus 5 new ones
        // report 5 inserted at index 10.
        int count = contacts.size();
        contacts.addAll(newContacts);
        notifyDataRangeInserted(count, newContacts.size());
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setContacts(List<Checkable<Contact>> contacts) {
        // Call setSelectedUserIds before this so that markSelected can check the matching
        // contacts.
        markSelected(contacts);

        this.contacts = contacts;
        if (mode == ContactsFragment.Mode.BROWSING) browsingItems = (List) contacts; // browsing shows these rows too
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        switch (mode) {
        case BROWSING:
            itemView = inflater.inflate(R.layout.itm_contact, parent, false);
            return new ContactViewHolder(itemView);

        default:
            itemView = inflater.inflate(R.layout.itm_contact_selected, parent, false);
            return new ContactViewHolder(itemView);
        }
    }

    @Override
    public int getDataItemCount() {
        // Each mode counts its own list, and any mode not named in the switch counts as empty.
        switch (mode) {
        case BROWSING:
            return browsingItems.size();

        case SINGLE_SELECTION:
        case MULTI_SELECTION:
            return contacts.size();
        }
        return 0;
    }

    public Checkable<Contact> getItem(int position) {
        return contacts.get(position);
    }

    public void clearSelection() {
        // Only model state changes here; there is no notify call, so checkboxes already on screen
        // keep their state until they are rebound.
        selectedUserIds.clear();

        for (Checkable<Contact> contact : contacts) {
            contact.checked = false;
        }
    }

    public ArrayList<String> getSelectedUserIds() {
        return selectedUserIds;
    }

    public boolean isEmpty() {
        switch (mode) {
        case BROWSING:
            return browsingItems.size() == 0 ? true : false;
        case SINGLE_SELECTION:
        case MULTI_SELECTION:
            return contacts.isEmpty();
        }
        return true;
    }

    public void setContactListener(ContactListener contactListener) {
        this.contactListener = contactListener;
    }

    public void setSelectedUserIds(ArrayList<String> selectedUserIds) {
        // The reference is kept, so from here on the caller's list and the adapter's selection are
        // the same object.
        this.selectedUserIds = selectedUserIds;
    }

    private void markSelected(List<Checkable<Contact>> contacts) {
        // Flags are only ever set to true here, never cleared, and each id is compared against
        // every contact, so the cost grows with the number of ids times the number of contacts.
        for (String userId : selectedUserIds) {
            for (Checkable<Contact> contact : contacts) {
                if (TextUtils.equals(contact.data.userId, userId)) {
                    contact.checked = true;
                }
            }
        }
    }

    public void addBrowsingItems(List<Checkable<ContactItem2>> newItems) {
        int count = browsingItems.size();
        browsingItems.addAll(newItems);
        notifyDataRangeInserted(count, newItems.size());
    }

    /**
     * When append is true the items are appended; otherwise they replace the whole list.
     */
    public void updateBrowsingItems(List<ContactItem2> browsingItems, boolean append) {
        if (append) {
            addBrowsingItems(Checkable.from(browsingItems));
        } else {
            setBrowsingItems(Checkable.from(browsingItems));
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContactViewHolder holder = (ContactViewHolder) viewHolder;

        switch (mode) {
        case BROWSING:
            Checkable<ContactItem2> item = browsingItems.get(position);
            ContactInvitationHelper.bindContactItem(activity, holder, item);

            // Show a divider only where the item type changes
            if (holder.divider != null && position != 0) {
                // Compares with the row above: for types A, A, B the divider is hidden on row 1
                // and shown on row 2, and row 0 is skipped because it has no row above it.
                boolean hasSameTypeAssociated = browsingItems.get(position - 1).data.getType() == item.data.getType();
                holder.divider.setVisibility(hasSameTypeAssociated ? View.GONE : View.VISIBLE);
            }
            break;

        case SINGLE_SELECTION:
        case MULTI_SELECTION:
            bindContact(holder, position);
        }
    }

    private void bindContact(ContactViewHolder holder, int position) {
        Checkable<Contact> contact = getItem(position);
        Contact info = contact.data;

        holder.tvName.setText(info.name);
        ImageLoader.loadAvatar((Object) activity, info.avatarUrl, holder.ivAvatar);

        // The listener is set on every bind so that it captures this row's contact and info, and a
        // recycled holder acts on the row it currently shows.
        holder.itemView.setOnClickListener(v -> {
            switch (mode) {
            case SINGLE_SELECTION:
                if (contactListener != null) {
                    contactListener.onContactSelected(info);
                }
                break;

            case MULTI_SELECTION:
                // The flag, the checkbox and the id list change together so that a rebind and
                // getSelectedUserIds agree with what is shown.
                contact.checked = !contact.checked;
                holder.checkbox.setChecked(contact.checked);

                if (contact.checked) {
                    selectedUserIds.add(info.userId);
                } else {
                    // Removes the first matching id string.
                    selectedUserIds.remove(info.userId);
                }

                if (selectionListener != null) {
                    // The live selectedUserIds list is passed, not a copy.
                    selectionListener.onSelectionChanged(selectedUserIds);
                }
                if (contactListener != null) {
                    if (contact.checked) {
                        contactListener.onContactSelected(info);
                    } else {
                        contactListener.onContactDeselected(info);
                    }
                }
                break;
            }
        });

        if (mode == ContactsFragment.Mode.MULTI_SELECTION) {
            holder.checkbox.setVisibility(View.VISIBLE);
        }
        holder.checkbox.setChecked(contact.checked);
    }

    public void setBrowsingItems(List<Checkable<ContactItem2>> browsingItems) {
        this.browsingItems = browsingItems;
        notifyDataSetChanged();
    }

    public void updateContacts(List<Contact> contacts, boolean append) {
        if (append) {
            addContacts(Checkable.from(contacts));
        } else {
            setContacts(Checkable.from(contacts));
        }
    }

    /**
     * Empties the selection-mode list; the browsing items stay.
     */
    public void clearContacts() {
        contacts.clear();
        notifyDataSetChanged();
    }

    /**
     * The footer (the contacts list's loading row).
     */
    public void setViewFactory(FooterProvider footerProvider) {
        setFooter(footerProvider);
    }
}
