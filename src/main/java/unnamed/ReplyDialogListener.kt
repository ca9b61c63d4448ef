/*
 * Dialog click handler for a comment menu. It builds a ReplyCallback for the menu's reply and
 * starts RemoveReplyAndBanTask on a background thread. The index of the clicked item is not used.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import android.content.DialogInterface
import com.cyvovel.sqlite.model.Reply

/**
 * Runs the action for the selected reply in the background when the dialog is clicked.
 */
internal class ReplyDialogListener(internal val parent: CommentMenuListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The cast requires the menu's element to be a Reply; any other type throws
        // ClassCastException.
        val reply = parent.menuContext.answerRef.element as Reply
        val callback = ReplyCallback(this, reply)

        // Completion does nothing and errors go to ErrorReporter2; the disposable joins the
        // activity's.
        parent.menuContext.owner.activity.disposables.add(
                Completable
                        .fromAction(RemoveReplyAndBanTask(this, reply, callback))
                        .subscribeOn(Schedulers.single())
                        .subscribe(NoOpRunnable, ErrorReporter2)
        )
    }

}
