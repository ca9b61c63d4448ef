/*
 * Runs as a Maybe source that removes from the presenter's viewPosts every post selected by a
 * ChatMessageIdPredicate built with this remover. When something was removed, it rebuilds the date
 * headers, diffs the result against the stored snapshot and emits the list with the diff. When
 * nothing matched, it completes empty.
 */
package unnamed

import android.support.v7.util.DiffUtil
import com.cyvovel.component.chat.chatFeed.ChatMessagesDiffCallback
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import com.cyvovel.model.viewModel.ViewPost

internal class ChatMessageRemover(
    val presenter: ChatMessageFeed,
    val key: String
) : MaybeOnSubscribe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>> {

    override fun subscribe(emiter: MaybeEmitter<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>>) {
        if (presenter.viewPosts.removeAll(ChatMessageIdPredicate(this))) {
            val postsWithHeaders = presenter.insertDateHeaders(presenter.viewPosts)
            val result = DiffUtil.calculateDiff(ChatMessagesDiffCallback(postsWithHeaders, presenter.postsSnapshot))
            // The snapshot is replaced only after the diff, because the diff needs the old
            // snapshot as its baseline; the ArrayList copy keeps later changes to the emitted list
            // out of the snapshot.
            presenter.postsSnapshot = ArrayList(postsWithHeaders)

            emiter.onSuccess(postsWithHeaders to result)
        } else {
            emiter.onComplete()
        }
    }
}
