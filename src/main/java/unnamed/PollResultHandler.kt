/*
 * Reacts to a poll API response: valid data needs nothing here, while a failure shows a
 * no-internet notice when offline and a generic error otherwise.
 */
package unnamed

import com.cyvovel.model.entity.poll.Poll
import com.cyvovel.pro.R

internal class PollResultHandler<T>(private val binder: PostViewBinder) : ValueConsumer<ApiResponse<Poll>> {
    public override fun accept(bo: ApiResponse<Poll>) {
        if (bo.hasValidData()) {
            return
        }
        if (bo.isNoNetwork) {
            binder.activity.showInfoResource(R.string.common_no_internet)
        } else {
            binder.activity.showGenericError()
        }
    }
}
