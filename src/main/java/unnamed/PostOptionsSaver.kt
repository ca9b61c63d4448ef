/*
 * Action that saves a group's push settings for posts and chat messages from the two checkboxes in
 * the listener's dialog.
 */
package unnamed

import io.reactivex.functions.Action

import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds

internal class PostOptionsSaver(private val listener: DismissClickListener2) : Action {

    override fun run() {
        // Checkbox states are read when the action runs, and the dialog's view must exist then.
        PushNotifications.setGroupPostsAndChat(listener.dialog.group._id(), (listener.dialog.view!!.findViewById<android.view.View>(ViewIds.chbPost) as AppCompatCheckBox).isChecked, (listener.dialog.view!!.findViewById<android.view.View>(ViewIds.chbChatMessage) as AppCompatCheckBox).isChecked)
    }
}
