/*
 * Binds ContactsFragment's list, swipe layout, progress view and FTUE panel from the inflated
 * layout by id, and each lookup fails if its view is missing. unbind nulls those four fields and
 * throws if called a second time.
 */
package com.cyvovel.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.FtueActionView;

import butterknife.internal.Utils;

public class ContactsFragment_ViewBinding
  implements Unbinder
{
  private ContactsFragment target;

  public ContactsFragment_ViewBinding(ContactsFragment fragment, View view)
  {
    target = fragment;
    target.rvContacts = Utils.findRequiredViewAsType(view, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(view, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progressView = Utils.findRequiredView(view, R.id.progressView, "field 'progressView'");
    target.ftue = Utils.findRequiredViewAsType(view, R.id.ftue, "field 'ftue'", FtueActionView.class);
  }

  @Override
  public void unbind() {
    // The target is copied first so its fields can still be cleared after this binding drops its
    // own reference.
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContacts = null;
    target.swipeRefresh = null;
    target.progressView = null;
    target.ftue = null;
  }
}
