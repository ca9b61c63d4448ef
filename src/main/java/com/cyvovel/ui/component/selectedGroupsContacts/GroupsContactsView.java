/*
 * Strip for picking contacts: it inflates view_groups_contacts, wires the list and send button,
 * then builds the adapter. Each constructor runs initView, and new entries come in as Contact
 * objects wrapped in ContactItem.
 */
package com.cyvovel.ui.component.selectedGroupsContacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvovel.model.entity.Contact;
import com.cyvovel.pro.R;

import unnamed.ViewStyler;

public class GroupsContactsView extends AbstractContactsView {

    private ImageView sendButton;

    public GroupsContactsView(Context context) {
        super(context);
        initView(context);
    }

    public GroupsContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GroupsContactsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        // In the editor preview it returns before inflating, so every item method would hit null
        // fields.
        if (isInEditMode()) return;
        inflate(context, R.layout.view_groups_contacts, this);
        recyclerView = (RecyclerView) getChildAt(0);
        // The layout must put the list first and the send ImageView second, since both are found
        // by child index.
        sendButton = (ImageView) getChildAt(1);
        sendButton.setOnClickListener(view -> {
            if (listener != null)
                listener.onSendClicked();
        });
        setOrientation(HORIZONTAL);
        // Here the colour comes from the app's own colorPrimary attribute.
        setBackgroundColor(ViewStyler.resolveColor(context, R.attr.colorPrimary));
        setupAdapter(context);
    }

    public void addContact(Contact contact) {
        super.addItem(new ContactItem(contact));
    }

    /**
     * Only userId and avatarUrl are copied into the new Contact; its other fields keep their
     * defaults.
     */
    public void addUser(unnamed.ContactItem userEntry) {
        Contact contact = new Contact();
        contact.userId = userEntry.userId;
        contact.avatarUrl = userEntry.avatarUrl;
        addContact(contact);
    }
}
