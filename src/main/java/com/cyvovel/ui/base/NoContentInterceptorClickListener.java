package com.cyvovel.ui.base;

import android.view.View;

import unnamed.Ec;

/**
 * Debug settings click target: each click calls enableNoContentInterceptor on the activity passed
 * in.
 */
class NoContentInterceptorClickListener extends Ec {
   final BaseDebugSettingsActivity_ViewBinding binding;
   final BaseDebugSettingsActivity activity;

   NoContentInterceptorClickListener(BaseDebugSettingsActivity_ViewBinding binding, BaseDebugSettingsActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public void a(View view) {
      this.activity.enableNoContentInterceptor();
   }
}
