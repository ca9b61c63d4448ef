/*
 * Returns the router held in the presenter params on each call.
 */
package unnamed

import com.cyvovel.model.entity.PresenterParams

internal class PollCreationRouterFactory(private val params: PresenterParams) : () -> ActionCallback {

    override fun invoke() = params.router
}
