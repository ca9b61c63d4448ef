/*
 * Fills MyTeamsActivity's toolbar, list and progress view from the inflated layout when
 * ButterKnife.bind is called on the activity. Every lookup is required and throws, naming the
 * field, if its id is absent. unbind only drops the reference to the activity, and a second call
 * throws.
 */
package com.cyvovel.ui.component.multilogin;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class MyTeamsActivity_ViewBinding implements Unbinder {
  private MyTeamsActivity target;

  public MyTeamsActivity_ViewBinding(MyTeamsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMyTeams = Utils.findRequiredViewAsType(source, R.id.rvMyTeams, "field 'rvMyTeams'", RecyclerView.class);
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
  }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
