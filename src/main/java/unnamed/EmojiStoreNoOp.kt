package unnamed

import android.app.Activity

class EmojiStoreNoOp internal constructor() : ActivityHelper {

    override fun bindActivity(activity: Activity) {
        //do nothing
    }

    override val isEnabled: Boolean
        get() = false

    /**
     * With the store disabled, every bundle is reported as available.
     */
    override fun isBundleAvailable(bundleStoreItemName: String): Boolean {
        return true
    }
}
