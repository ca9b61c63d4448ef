/*
 * DiffUtil callback over two snapshots of view posts; the constructor takes the new list first and
 * the old list second.
 */
package unnamed

import android.support.v7.util.DiffUtil
import com.cyvovel.model.viewModel.ViewPost

class PostDiffCallback constructor(private val newViewPosts: List<ViewPost>, private val oldViewPosts: List<ViewPost>) : DiffUtil.Callback() {
    override fun getNewListSize() = newViewPosts.size
    override fun getOldListSize() = oldViewPosts.size

    /**
     * Same item means an equal post id and an equal view type; two rows with no post and the same
     * view type therefore count as one item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newViewPosts[newItemPosition].post?.id() == oldViewPosts[oldItemPosition].post?.id()
                && newViewPosts[newItemPosition].viewType == oldViewPosts[oldItemPosition].viewType

    /**
     * Contents match only when plain text, local flag, poll selection and poll vote count all
     * agree; a null on both sides compares equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newViewPosts[newItemPosition].post?.textPlain() == oldViewPosts[oldItemPosition].post?.textPlain()
                && newViewPosts[newItemPosition].post?.local() == oldViewPosts[oldItemPosition].post?.local()
                && newViewPosts[newItemPosition].pollOption?.selected() == oldViewPosts[oldItemPosition].pollOption?.selected()
                && newViewPosts[newItemPosition].pollOption?.votes() == oldViewPosts[oldItemPosition].pollOption?.votes()
}
