/*
 * Store helper that does nothing: binding ignores the activity, the store reports disabled, and
 * every bundle name is allowed.
 */
package unnamed

import android.app.Activity

class EmojiStoreNoOp internal constructor() : ActivityHelper {

    override fun bindActivity(activity: Activity) {
        //do nothing
    }

    override fun isEnabled(): Boolean = false

    override fun isAllowed(bundleStoreItemName: String): Boolean {
        return true
    }
}
