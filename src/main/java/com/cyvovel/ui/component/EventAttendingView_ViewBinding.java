/*
 * Binder that fills EventAttendingView's three button fields and attaches a debounced click
 * listener to each, so each button leads to its matching onBtn…Click method. It also keeps the raw
 * views. unbind only clears the target and throws if called twice.
 */
package com.cyvovel.ui.component;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class EventAttendingView_ViewBinding implements Unbinder {
  private EventAttendingView target;

  private View notGoingView;
  private View goingView;
  private View interestedView;

  public EventAttendingView_ViewBinding(EventAttendingView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // Button. Both messages name the field and the method, so a layout mismatch is easy to trace.
    View notGoingButton = Utils.findRequiredView(source, R.id.btnNotGoing, "field 'btnNotGoing' and method 'onBtnNotGoingClick'");
    target.btnNotGoing = Utils.castView(notGoingButton, R.id.btnNotGoing, "field 'btnNotGoing'", Button.class);
    notGoingView = notGoingButton;
    notGoingButton.setOnClickListener(new NotGoingClickListener(this, target));
    View goingButton = Utils.findRequiredView(source, R.id.btnGoing, "field 'btnGoing' and method 'onBtnGoingClick'");
    target.btnGoing = Utils.castView(goingButton, R.id.btnGoing, "field 'btnGoing'", Button.class);
    goingView = goingButton;
    goingButton.setOnClickListener(new GoingClickListener(this, target));
    View interestedButton = Utils.findRequiredView(source, R.id.btnInterested, "field 'btnInterested' and method 'onBtnInterestedClick'");
    target.btnInterested = Utils.castView(interestedButton, R.id.btnInterested, "field 'btnInterested'", Button.class);
    interestedView = interestedButton;
    interestedButton.setOnClickListener(new InterestedClickListener(this, target));
  }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
