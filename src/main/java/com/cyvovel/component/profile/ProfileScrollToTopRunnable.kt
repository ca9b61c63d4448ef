package com.cyvovel.component.profile

class ProfileScrollToTopRunnable(private val activity: ProfileActivity) : Runnable {

   override fun run() {
      // Scrolls once more after the list has laid out, so the feed ends at its top.
      activity.profileFeedFragment.scrollToTop()
   }
}
