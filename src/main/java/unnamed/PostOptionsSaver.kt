package unnamed

import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds

internal class PostOptionsSaver(private val listener: DismissClickListener2) : Action {

    override fun run() {
        PushNotifications.setGroupPostsAndChat(listener.dialog.group._id(), (listener.dialog.findCachedViewById(ViewIds.chbPost) as AppCompatCheckBox).isChecked, (listener.dialog.findCachedViewById(ViewIds.chbChatMessage) as AppCompatCheckBox).isChecked)
    }
}
