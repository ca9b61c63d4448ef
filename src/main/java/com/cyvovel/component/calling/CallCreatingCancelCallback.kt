/*
 * When invoked, asks the CallCreatingActivity to request its permissions again.
 */
package com.cyvovel.component.calling

import unnamed.Callback3

internal class CallCreatingCancelCallback(val activity: CallCreatingActivity) : Callback3 {
    override fun call() {
        activity.requestPermissions()
    }
}
