package unnamed

import android.content.DialogInterface

/**
 * Confirmed closing of a poll: closes it locally and on the server through the binder.
 */
internal class PollCloseConfirmAction(private val owner: PollCloseClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.host.closePoll(owner.post)
    }
}
