/*
 * When the delete dialog is confirmed, runs the comment deletion on RxJava's single scheduler and
 * logs any error.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import android.content.DialogInterface

class DeleteConfirmListener(internal val owner: CommentMenuListener) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    // The subscription joins the activity's disposables so it can be disposed along with them.
    owner.menuContext.owner.activity.disposables.add(
        Completable.fromAction(DeleteCommentAction(this))
            .subscribeOn(Schedulers.single())
            .subscribe({
            }, ThrowableLogger6))
  }

}
