/*
 * Turns visibility changes from scrolling into FabMenu calls. A hidden signal hides the menu and
 * any other signal toggles it. The menu is looked up again on each change, through the activity
 * held by the factory.
 */
package com.cyvovel.component.profile

import com.cyvovel.ViewIds
import com.cyvovel.ui.component.fabMenu.FabMenu

import unnamed.FabVisibilityListener

class FabMenuVisibilityListener(private val host: FabScrollListenerFactory) : FabVisibilityListener {
      override fun onVisibilityChanged(hidden: Boolean) {
         if (hidden) {
            host.activity.findViewById<FabMenu>(ViewIds.fabMenu).hide()
         } else {
            // This calls toggle rather than a show method, so the result depends on the menu's
            // state at that moment.
            host.activity.findViewById<FabMenu>(ViewIds.fabMenu).toggle()
         }
      }
   }
