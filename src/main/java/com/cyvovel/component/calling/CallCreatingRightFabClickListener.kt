/*
 * Second step of the rightFab chain: it requests camera permission, passing RightFabAcceptCallback
 * as the first callback and RightFabRejectCallback as the second.
 */
package com.cyvovel.component.calling

import unnamed.Callback3
import unnamed.PermissionUtils

internal class CallCreatingRightFabClickListener(val parent: CallingRightFabClickListener) : Callback3 {
    override fun call() {
        PermissionUtils.requestCameraPermission(parent.activity,
                RightFabAcceptCallback(this),
                RightFabRejectCallback(this))
    }
}
