package unnamed

import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.PollVotersActivity

internal class PollVotersOpener(private val owner: ShareAction) : (Group) -> Unit {

    override fun invoke(it: Group) {
        this.openPollVoters(it)
    }

    /**
     * Opens the voters screen for the owner's poll option, post and option position within the
     * given group.
     */
    fun openPollVoters(it: Group) {
        PollVotersActivity.start(
            owner.postViewBinder.activity,
            it,
            owner.share.votes(),
            owner.post.id(),
            owner.share.position(),
        )
    }
}
