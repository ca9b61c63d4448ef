package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.PostListAdapter
import com.cyvovel.ui.adapter.holder.polls.PollOptionFooterViewHolder

/**
 * Marks the post's poll expanded, hides the footer link, then shows the options in the list.
 */
internal class PollExpandClickListener(
    val host: PostViewBinder,
    val viewPost: ViewPost,
    val post: Post,
    val holder: PollOptionFooterViewHolder,
    val adapter: PostListAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewPost.post = post.toBuilder().setPollExpanded(true).build()

        viewPost.withBoolean(1, false)

        holder.tvViewMore.visibility = View.GONE

        // The poll options are inserted right after the footer, one further down when the flag is set
        val startIndex = if (host.textSelectable) {
            adapter.toDataPosition(holder) + 1
        } else {
            adapter.toDataPosition(holder)
        }

        // Skipped when no list callback is set; the expanded post state above is still stored.
        host.postListCallback?.showPosts(viewPost.viewPosts, startIndex)

        // Added to the activity's disposables so the subscription is tied to them.
        host.activity.disposables.add(
            Completable.fromAction(PollExpandRunnable(this@PollExpandClickListener))
                .subscribeOn(Schedulers.computation())
                .subscribe()
        )
    }
}
