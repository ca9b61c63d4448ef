/*
 * Opens ProfileActivity with the group, user name, user id and customize flag as extras. The
 * calling activity is finished afterwards when finishAfterStart is set.
 */
package unnamed

import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.model.entity.group.Group

class ProfileLauncher(
    private val finishAfterStart: Boolean,
    private val group: Group?,
    private val userName: String?,
    private val userId: String?,
    private val customizeProfile: Boolean
) : (FragmentActivity) -> Unit {

  override fun invoke(activity: FragmentActivity) {
    startProfile(activity)
  }

  fun startProfile(activity: FragmentActivity) {
    val intent = Intent(activity, ProfileActivity::class.java)
    // Null values are still put under their keys.
    intent.putExtra("group", group)
    intent.putExtra("userName", userName)
    intent.putExtra("userId", userId)
    intent.putExtra("customizeProfile", customizeProfile)

    activity.startActivity(intent)
    // finish comes after startActivity, so the profile launch is already requested before this
    // screen closes.
    if (finishAfterStart) {
      activity.finish()
    }
  }
}
