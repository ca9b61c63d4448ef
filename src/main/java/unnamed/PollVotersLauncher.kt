/*
 * Given a group, opens PollVotersActivity from the owner's activity, passing the post's poll votes
 * and id.
 */
package unnamed

import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.PollVotersActivity

internal class PollVotersLauncher(private val postEmojifyClickListener: PostEmojifyClickListener) : Function1<Group, Unit>{

        override fun invoke(it: Group) {
            PollVotersActivity.start(postEmojifyClickListener.owner.activity, it,
                    postEmojifyClickListener.post.pollVotes(), postEmojifyClickListener.post.id())
        }
    }
