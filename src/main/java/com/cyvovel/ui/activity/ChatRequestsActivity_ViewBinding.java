/*
 * Connects the chat requests screen's progress view, separator, content container, switch,
 * explanation text, request list and toolbar to the activity's fields by view id. Every lookup is
 * required, so a missing id fails at bind time with the field named. The first three are kept as
 * plain View, and the rest are checked against their types. unbind nulls all seven fields and
 * refuses a second call with an IllegalStateException.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatRequestsActivity_ViewBinding implements Unbinder {
  private ChatRequestsActivity target;

  public ChatRequestsActivity_ViewBinding(ChatRequestsActivity target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    target.swChatRequests = Utils.findRequiredViewAsType(source, R.id.swChatRequests, "field 'swChatRequests'", SwitchCompat.class);
    target.tvExplanation = Utils.findRequiredViewAsType(source, R.id.tvExplanation, "field 'tvExplanation'", TextView.class);
    target.rvRequests = Utils.findRequiredViewAsType(source, R.id.rvRequests, "field 'rvRequests'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChatRequestsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a later unbind sees null
    // and throws.
    this.target = null;

    target.progressView = null;
    target.separator = null;
    target.contentContainer = null;
    target.swChatRequests = null;
    target.tvExplanation = null;
    target.rvRequests = null;
    target.toolbar = null;
  }
}
