/*
 * Builds a GroupNavigator2 for the activity, passing the auto-refresh flag through.
 */
package unnamed

import com.cyvovel.ui.base.BaseActivity

class CallPresenterFactory(private val activity: BaseActivity, private val autoRefresh: Boolean) {
    fun create(): GroupCallbacks {
        return GroupNavigator2(activity, autoRefresh)
    }
}
