/*
 * For each accepted group, runs RemoveAlbumRunnable on the io scheduler and adds the subscription
 * to the owning activity's disposables; the group itself is unused.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import com.cyvovel.model.entity.group.Group

internal class GroupLoadCallback(internal val confirmDialogListener: ConfirmDialogListener) : GroupConsumer2 {
    override fun accept(group: Group) {
        confirmDialogListener.owner.activity.disposables.add(Completable.fromAction(RemoveAlbumRunnable(this)).subscribeOn(Schedulers.io()).subscribe())
    }
}
