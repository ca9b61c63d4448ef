/*
 * Connects a ChatRequestView to the views of its inflated layout. The constructor looks up each
 * required id, writes it into the target's fields and gives the add-contact, block and report
 * layouts debouncing click listeners that call back into the target. unbind reverses this,
 * clearing the fields and listeners; a second unbind throws.
 */
package com.cyvovel.ui.component.chatRequest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatRequestView_ViewBinding implements Unbinder {
  private ChatRequestView target;

  private View viewLayoutAddContact;

  private View viewLayoutBlock;

  private View viewLayoutReport;

  public ChatRequestView_ViewBinding(final ChatRequestView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, naming the quoted field or
    // method, so a layout missing any of these ids fails at bind time.
    target.actionsContainer = Utils.findRequiredView(source, R.id.actionsContainer, "field 'actionsContainer'");
    target.ivBlock = Utils.findRequiredViewAsType(source, R.id.ivBlock, "field 'ivBlock'", ImageView.class);
    target.ivAddContact = Utils.findRequiredViewAsType(source, R.id.ivAddContact, "field 'ivAddContact'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutAddContact, "field 'layoutAddContact' and method 'addContact'");
    target.layoutAddContact = view;
    // Clickable views are also kept here so unbind can remove their listeners after the target's
    // fields are cleared; block and report have no target field, so these are their only
    // references.
    viewLayoutAddContact = view;
    view.setOnClickListener(new AddContactClickListener(this, target));
    target.tvAddContact = Utils.findRequiredViewAsType(source, R.id.tvAddContact, "field 'tvAddContact'", TextView.class);
    target.tvRequestLabel = Utils.findRequiredViewAsType(source, R.id.tvRequestLabel, "field 'tvRequestLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutBlock, "method 'blockContact'");
    viewLayoutBlock = view;
    view.setOnClickListener(new BlockContactClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layoutReport, "method 'report'");
    viewLayoutReport = view;
    view.setOnClickListener(new ReportClickListener(this, target));
  }

    @Override
    public void unbind() {
        ChatRequestView target = this.target;
        // Clearing target first makes a repeated unbind fail at the check above instead of
        // reaching the already cleared click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionsContainer = null;
        target.ivBlock = null;
        target.ivAddContact = null;
        target.layoutAddContact = null;
        target.tvAddContact = null;
        target.tvRequestLabel = null;

        // Removing the listeners drops their references to this binding and the target view.
        viewLayoutAddContact.setOnClickListener(null);
        viewLayoutAddContact = null;
        viewLayoutBlock.setOnClickListener(null);
        viewLayoutBlock = null;
        viewLayoutReport.setOnClickListener(null);
        viewLayoutReport = null;
    }
}
