/*
 * Dialog button handler that updates the owner's post state through PostViewBinder, whichever
 * button was pressed.
 */
package unnamed

import android.content.DialogInterface

internal class ConfirmClickListener2(val owner: PollCloseClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        PostViewBinder.updatePostState(owner.host, owner.post)
    }
}
