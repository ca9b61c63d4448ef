package com.cyvovel.component.photostream

import kotlin.jvm.internal.Lambda

internal class NavigatorProvider(private val activity: PhotoStreamActivity) : Lambda<Navigator>(0), Function0<Navigator> {
    /**
     * Asks the photo stream component for a navigator on every call.
     */
    public override fun invoke(): Navigator {
        return this.activity.photoStreamComponent.provideNavigator()
    }
}
