/*
 * Rx consumer that clears the activity's progress indicator when a group arrives, then hands the
 * group to a callback.
 */
package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.model.entity.group.Group

class GroupConsumer<T>(
        private val owner: PostViewBinder,
        private val callback: (Group) -> Unit
) : Consumer<Group> {

    override fun accept(group: Group?) {
        val activity = owner.activity
        // Progress is hidden before the callback runs, so the callback may show its own UI without
        // the spinner still visible.
        activity.hideProgressSafely()
        // A null group fails here with an exception.
        callback(group!!)
    }
}
