package com.cyvovel.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.Fc;

public class ChatRequestsActivity_ViewBinding implements Unbinder {
  private ChatRequestsActivity target;

  /**
   * Assigns the activity's protected view fields directly, so renaming a field or id needs the
   * same change here.
   */
  public ChatRequestsActivity_ViewBinding(ChatRequestsActivity target, View source) {
    this.target = target;

    // progressView, separator and contentContainer are kept as plain View.
    target.progressView = Fc.a(source, R.id.progressView, "field 'progressView'");
    target.separator = Fc.a(source, R.id.separator, "field 'separator'");
    target.contentContainer = Fc.a(source, R.id.contentContainer, "field 'contentContainer'");
    target.swChatRequests = Fc.c(source, R.id.swChatRequests, "field 'swChatRequests'", SwitchCompat.class);
    target.tvExplanation = Fc.c(source, R.id.tvExplanation, "field 'tvExplanation'", TextView.class);
    target.rvRequests = Fc.c(source, R.id.rvRequests, "field 'rvRequests'", RecyclerView.class);
    target.toolbar = Fc.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChatRequestsActivity target = this.target;
    // A second unbind throws. target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all seven view references.
    target.progressView = null;
    target.separator = null;
    target.contentContainer = null;
    target.swChatRequests = null;
    target.tvExplanation = null;
    target.rvRequests = null;
    target.toolbar = null;
  }
}
