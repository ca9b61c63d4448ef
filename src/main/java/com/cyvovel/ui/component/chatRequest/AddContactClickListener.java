/*
 * Click listener the view binding attaches to the add-contact layout; each debounced click calls
 * the view's addContact, which forwards to the presenter.
 */
package com.cyvovel.ui.component.chatRequest;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddContactClickListener extends DebouncingOnClickListener {

  final ChatRequestView_ViewBinding binding;

  final ChatRequestView view;

  AddContactClickListener(ChatRequestView_ViewBinding binding, ChatRequestView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View p0) {
    this.view.addContact();
  }
}
