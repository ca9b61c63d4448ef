package unnamed

import com.cyvovel.component.chat.chatFeed.ChatMessagesDiffCallback
import com.cyvovel.model.viewModel.ViewPost

internal class FeedLoader(
    val presenter: ChatMessageFeed,
    val key: String
) : ofa<Pair<ArrayList<ViewPost>, qc.b>> {

    override fun a(emiter: mfa<Pair<ArrayList<ViewPost>, qc.b>>) {
        // If nothing was removed, only completion is emitted and the snapshot stays unchanged.
        if (presenter.viewPosts.removeAll(ChatMessageIdPredicate(this))) {
            val postsWithHeaders = presenter.insertDateHeaders(presenter.viewPosts)
            val result = qc.a(ChatMessagesDiffCallback(postsWithHeaders, presenter.postsSnapshot))
            // The diff above needs the old snapshot, so it is replaced only afterwards, with a
            // copy of the new list.
            presenter.postsSnapshot = ArrayList(postsWithHeaders)

            emiter.onSuccess(postsWithHeaders to result)
        } else {
            emiter.onComplete()
        }
    }
}
