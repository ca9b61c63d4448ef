/*
 * On any dialog button press, opens the post's group only when the connectivity check passes,
 * passing itself to the load callback.
 */
package unnamed

import android.content.DialogInterface
import com.cyvovel.model.viewModel.ViewPost

internal class ConfirmDialogListener(internal val owner: PostViewBinder, internal val viewPost: ViewPost) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (NetworkUtils.ensureConnected(owner.activity)) {
            GroupActions.openGroup(owner.activity, viewPost.post!!.groupId(),
                GroupLoadCallback(this@ConfirmDialogListener))
        }
    }
}
