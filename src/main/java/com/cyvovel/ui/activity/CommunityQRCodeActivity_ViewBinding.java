/*
 * Connects the QR code screen's toolbar to the activity's toolbar field by view id and clears it
 * on unbind. A missing toolbar id fails at bind time, and unbinding twice throws
 * IllegalStateException.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class CommunityQRCodeActivity_ViewBinding implements Unbinder {
  private CommunityQRCodeActivity target;

  public CommunityQRCodeActivity_ViewBinding(CommunityQRCodeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CommunityQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
