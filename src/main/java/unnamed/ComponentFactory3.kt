/*
 * Supplies a GroupPagePresenter on demand, wiring the owner view and its router to a wrapper DAO
 * and community database from the application's App component.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App

internal class ComponentFactory3 : () -> GroupPagePresenter {
    private val owner: GroupAlertsView
    private val context: Context

    constructor(owner: GroupAlertsView, context: Context) : super() {
        this.owner = owner
        this.context = context
    }

    override fun invoke(): GroupPagePresenter {
        val component = (context.applicationContext as App).component
        return GroupPagePresenter(owner, owner.router, component.wrapperDao, component.provideCommunityDatabase())
    }

}
