/*
 * Returns the presenter parameters' view as the PollListener, read afresh at each call.
 */
package unnamed

import com.cyvovel.model.entity.PresenterParams

internal class PresenterViewProvider(private val params: PresenterParams) : Function0<PollListener> {
    override operator fun invoke(): PollListener = params.view
}
