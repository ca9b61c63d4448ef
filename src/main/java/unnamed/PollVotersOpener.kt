/*
 * Given the loaded group, opens the poll voters screen from the binder's activity, passing the
 * option's votes and position and the post id.
 */
package unnamed

import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.PollVotersActivity

internal class PollVotersOpener(private val owner: PollVotersAction) : (Group) -> Unit {

    override fun invoke(it: Group) {
        this.openPollVoters(it)
    }

    fun openPollVoters(it: Group) {
        PollVotersActivity.start(
            owner.postViewBinder.activity,
            it,
            owner.option.votes(),
            owner.post.id(),
            owner.option.position(),
        )
    }
}
