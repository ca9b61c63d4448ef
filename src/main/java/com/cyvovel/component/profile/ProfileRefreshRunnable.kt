package com.cyvovel.component.profile

class ProfileRefreshRunnable(private val activity: ProfileActivity) : Runnable {

   override fun run() {
      // Opens the photo chooser anchored to the feed fragment's anchor view.
      activity.eventHandler.showPhotoChooser(activity.profileFeedFragment.anchorView(), 0, 0)
   }
}
