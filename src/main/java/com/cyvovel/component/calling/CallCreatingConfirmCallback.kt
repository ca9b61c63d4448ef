/*
 * When invoked, has the CallCreatingActivity request overlay permission.
 */
package com.cyvovel.component.calling

import unnamed.Callback3

internal class CallCreatingConfirmCallback(val activity: CallCreatingActivity) : Callback3 {
    override fun call() = activity.requestOverlayPermission()
}
