/*
 * Opens the mentioned user's profile, in the received group, using the view's context.
 */
package unnamed

import android.view.View
import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.model.entity.group.Group

internal class ProfileOpenListener(
	private val presenter: MentionSpan,
	private val view: View
) : GroupConsumer2 {
	override fun accept(group: Group) {
		ProfileActivity.launch(
			view.context,
			group,
			presenter.mention.userName, presenter.mention.userId
		)
	}
}
