package unnamed

import io.reactivex.Single

import android.view.View

internal class DismissClickListener2(internal val dialog: GroupNotificationsDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // The save is not awaited, so the dialog closes at once. Save errors only reach
        // throwableLogger.
        Single.fromCallable(PostOptionsSaver(this)).subscribeOn(single()).subscribe(emptyAction, throwableLogger)
        dialog.dismiss()
    }
}
