/*
 * When invoked, has the activity request overlay permission, which is the same action as
 * CallCreatingConfirmCallback.
 */
package com.cyvovel.component.calling

import unnamed.Callback3

internal class CallCreatingRetryCallback(val activity: CallCreatingActivity) : Callback3 {
    override fun call() {
        activity.requestOverlayPermission()
    }
}
