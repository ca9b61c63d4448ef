/*
 * On click, starts CreateGroupRunnable on the io scheduler without waiting and logs any error,
 * then shows the group notifications dialog and dismisses this dialog.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import android.view.View

internal class ShareDialogClickListener(private val fragment: CropAvatarDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        Completable.fromAction(CreateGroupRunnable(this))
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { Logger.e(it) })

        GroupNotificationsDialog.show(fragment.activity!!.supportFragmentManager, fragment.group)
        fragment.dismiss()
    }
}
