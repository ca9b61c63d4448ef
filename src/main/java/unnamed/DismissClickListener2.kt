package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import android.view.View

internal class DismissClickListener2(internal val dialog: GroupNotificationsDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // The save is not awaited, so the dialog closes at once. Save errors are only logged.
        Completable.fromAction(PostOptionsSaver(this)).subscribeOn(Schedulers.single()).subscribe({}, { Logger.logError(it) })
        dialog.dismiss()
    }
}
