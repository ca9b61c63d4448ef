package com.cyvovel.ui.base;

import android.view.View;

import unnamed.Ec;

/**
 * Debug settings click target: each click calls clearGlideMemoryCache on the activity passed in.
 */
class ClearGlideMemoryClickListener extends Ec {
   final BaseDebugSettingsActivity_ViewBinding binding;
   final BaseDebugSettingsActivity activity;

   ClearGlideMemoryClickListener(BaseDebugSettingsActivity_ViewBinding binding, BaseDebugSettingsActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public void a(View view) {
      this.activity.clearGlideMemoryCache();
   }
}
