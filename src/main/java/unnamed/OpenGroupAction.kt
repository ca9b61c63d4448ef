package unnamed

import android.app.Activity
import android.content.Intent
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.GroupActivity
import com.cyvovel.ui.base.BaseActivity

internal class OpenGroupAction(
    private val host: BaseActivity,
    private val contextProvider: GroupNavigator,
    private val title: String?,
    private val requestCode: Int
) : (Group) -> Unit {
    override fun invoke(it: Group) {
        // Hidden first, so the progress goes away even when no screen opens.
        host.hideProgressSafely()
        // Nothing opens unless the navigator's context is an Activity.
        val activity = contextOf(contextProvider) as? Activity ?: return
        val intent = Intent(contextOf(contextProvider), GroupActivity::class.java)
        AutoParcelTransfer.putToHeap(intent, "group", it)
        activity.startActivityForResult(intent, requestCode)
    }
}
