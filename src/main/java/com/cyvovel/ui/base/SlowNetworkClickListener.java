/*
 * Debounced Butter Knife click listener that calls emulateSlowNetworkConnection on the debug
 * settings activity. Rapid repeat clicks are dropped; the binding goes unused here.
 */
package com.cyvovel.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SlowNetworkClickListener extends DebouncingOnClickListener {
   final BaseDebugSettingsActivity_ViewBinding binding;
   final BaseDebugSettingsActivity activity;

   SlowNetworkClickListener(BaseDebugSettingsActivity_ViewBinding binding, BaseDebugSettingsActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.emulateSlowNetworkConnection();
   }
}
