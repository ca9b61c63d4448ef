/*
 * startCall opens CallCreatingActivity for the given call type. createCallFactory returns a new
 * EmojiStoreNoOp on each call, restoreState always returns false, and the attach and prepare hooks
 * do nothing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.cyvovel.component.calling.CallCreatingActivity
import com.cyvovel.model.entity.call.CallType

object CallLauncher {
    fun createCallFactory(): ActivityHelper {
        return EmojiStoreNoOp()
    }

    fun startCall(activity: Activity, callType: CallType) {
        CallCreatingActivity.start(activity, callType)
    }

    fun onContextAttached(context: Context) {
    }

    fun prepareCall(context: Context, callType: CallType, enabled: Boolean) {
    }

    fun restoreState(savedInstanceState: Bundle): Boolean {
        return false
    }

    fun onActivityAttached(activity: Activity) {
    }
}
