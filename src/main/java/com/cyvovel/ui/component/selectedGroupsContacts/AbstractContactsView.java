/*
 * Shows the currently selected contacts and groups as a horizontal, scrollable strip backed by a
 * SelectedContactsAdapter. Subclasses must assign recyclerView and then call setupAdapter before
 * any item method runs, because addItem, setItems and removeItem all use adapter and recyclerView.
 * A tap on an item removes it from the adapter and then reports it through the SelectionListener.
 * Send clicks reach the same listener through the subclasses.
 */
package com.cyvovel.ui.component.selectedGroupsContacts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

public abstract class AbstractContactsView extends LinearLayout {

    /**
     * Callbacks for the strip's owner; onItemRemoved receives the entry a tap has just removed.
     */
    public interface SelectionListener {

        void onSendClicked();

        void onItemRemoved(ContactItem groupItem);
    }

    protected SelectedContactsAdapter adapter;
    protected RecyclerView recyclerView;

    protected SelectionListener listener;

    public AbstractContactsView(Context context) {
        super(context);
    }

    public void addItem(ContactItem contactItem) {
        adapter.addItem(contactItem);
        // After the append, the new entry sits at the last position, so the strip scrolls to show
        // it.
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public void setItems(List<ContactItem> contactItem) {
        // The adapter keeps this list object as its own backing list, so later changes the caller
        // makes to it show up in the strip.
        adapter.setItems(contactItem);
        // An empty list has no last position to scroll to.
        if (adapter.getItemCount() > 0)
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public void setOnGroupsContactsListener(SelectionListener groupsContactsListener) {
        this.listener = groupsContactsListener;
    }

    public AbstractContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractContactsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Removes entries whose type and id both match; TextUtils.equals also treats two null ids as
     * equal.
     */
    public void removeItem(ContactItem.ItemType type, String id) {
        // The size is read again on each pass because removeItem shrinks the list.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            ContactItem item = adapter.getItem(i);
            if (item.type == type && TextUtils.equals(item.getId(), id))
                adapter.removeItem(i);
        }
    }

    /**
     * Needs recyclerView to be set already; the callback's index is a position in the adapter's
     * item list.
     */
    public void setupAdapter(Context context) {
        // Clicking a selected item removes it and reports it to the listener
        adapter = new SelectedContactsAdapter(context, (index) -> {
            // The item is read before it is removed, so the listener gets the entry that left the
            // list.
            ContactItem contactItem = adapter.getItem(index);
            adapter.removeItem(index);
            if (listener != null) listener.onItemRemoved(contactItem);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setAdapter(adapter);
    }
}
