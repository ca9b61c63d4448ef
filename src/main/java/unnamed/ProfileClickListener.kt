/*
 * On click, opens a chat thread with the profile's user from the binder's activity, passing true
 * as the finish flag.
 */
package unnamed

import android.view.View
import com.cyvovel.model.entity.profile.Profile

internal class ProfileClickListener(
    private val fragment: PostViewBinder,
    private val profile: Profile
) : View.OnClickListener {
    override fun onClick(v: View) {
        ChatThreadActions.openChatThreadForUsersWithFinish(fragment.activity, listOf(profile.id), true)
    }
}
