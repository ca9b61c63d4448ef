/*
 * Defers the presenter interactor's getAvatars lookup until call() runs, returning that list
 * unchanged.
 */
package unnamed

import com.cyvovel.model.entity.CommunityAvatar
import java.util.concurrent.Callable

internal class CommunityAvatarsCallable(internal val presenter: RecurrenceEditorPresenter) : Callable<List<CommunityAvatar>> {

    override fun call(): List<CommunityAvatar> {
        return presenter.interactor.getAvatars()
    }
}
