/*
 * Responds to a dialog button by running AppInitTask on the single background scheduler and
 * handing completion to GroupInvitationsClearer on the main thread; errors are logged, and the
 * subscription joins the picker activity's disposables.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import android.content.DialogInterface

internal class DialogClickListener(internal val declineAll: DeclineAllInvitesClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        declineAll.picker.activity.disposables.add(Completable.fromAction(AppInitTask)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GroupInvitationsClearer(this), Consumer { Logger.logError(it) })
        )
    }
}
