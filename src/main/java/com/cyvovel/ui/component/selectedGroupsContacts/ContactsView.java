/*
 * Contact-only strip: it inflates view_contacts, uses its first child as the list, sends taps on
 * the send view to onSendClicked, then builds the adapter. Each constructor runs initView.
 */
package com.cyvovel.ui.component.selectedGroupsContacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cyvovel.pro.R;

import unnamed.ViewStyler;

public class ContactsView extends AbstractContactsView {

    public ContactsView(Context context) {
        super(context);
        initView(context);
    }

    public ContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContactsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        // In the layout editor's preview nothing is inflated, so recyclerView and adapter stay
        // null.
        if (isInEditMode()) return;
        inflate(context, R.layout.view_contacts, this);
        recyclerView = (RecyclerView) getChildAt(0);


        findViewById(R.id.send).setOnClickListener(view -> {
            if (listener != null)
                listener.onSendClicked();
        });
        // The platform's colorPrimary attribute is resolved to paint the background.
        setOrientation(HORIZONTAL);
        setBackgroundColor(ViewStyler.resolveColor(context, android.R.attr.colorPrimary));
        // Runs last because setupAdapter needs recyclerView to be assigned.
        setupAdapter(context);
    }
}
