package com.cyvovel.component.photostream

/**
 * A lazy initializer that gets the activity's PhotoStreamBundle by calling provideRepository on
 * its photo stream component.
 */
class PresenterFactory(private val activity: PhotoStreamActivity) : () -> PhotoStreamBundle {
    override fun invoke(): PhotoStreamBundle {
        return activity.photoStreamComponent.provideRepository()
    }
}
