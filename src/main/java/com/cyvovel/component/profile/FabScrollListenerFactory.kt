/*
 * Builds a new FabScrollListener on each call, wired to a FabMenuVisibilityListener that reaches
 * the activity through this factory.
 */
package com.cyvovel.component.profile

import unnamed.FabScrollListener

class FabScrollListenerFactory(val activity: ProfileActivity) : ScrollListenerProvider {

   override fun createScrollListener(): FabScrollListener {
      return FabScrollListener(FabMenuVisibilityListener(this))

   }
}
