/*
 * Acts as a callback that, once a group arrives, hides the host's progress and starts
 * GroupActivity for a result with the given request code, storing the group under "group" through
 * putToHeap.
 */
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
        host.hideProgressSafely()
        // host is the navigator's own context, so the screen opens from that activity.
        val intent = Intent(host, GroupActivity::class.java)
        intent.putToHeap("group", it)
        // The result comes back to the host's onActivityResult, tagged with this requestCode.
        host.startActivityForResult(intent, requestCode)
    }
}
