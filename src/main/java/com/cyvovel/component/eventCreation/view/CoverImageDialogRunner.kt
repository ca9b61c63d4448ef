package com.cyvovel.component.eventCreation.view

/**
 * Puts the picked cover image into the image pager on the main thread.
 */
internal class CoverImageDialogRunner(private val activity: EventCreationActivity, private val filePath: String) : Runnable {
    override fun run() {
        activity.setImage(filePath)
    }
}
