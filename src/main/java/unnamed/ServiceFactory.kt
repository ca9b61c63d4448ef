/*
 * Builds a new GroupAlertAdapter on every call, from the view's fragment and presenter plus the
 * stored context.
 */
package unnamed

import android.content.Context

internal class ServiceFactory(private val owner: GroupAlertsView, private val appContext: Context) : () -> GroupAlertAdapter {

    override fun invoke(): GroupAlertAdapter {
            return GroupAlertAdapter(owner.fragment, appContext, owner.presenter)
    }
}
