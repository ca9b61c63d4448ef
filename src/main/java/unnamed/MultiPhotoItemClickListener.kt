package unnamed

import com.cyvovel.sqlite.model.Post

/** Opens the bound post (a debounced tap on a multi-photo row). */
internal class MultiPhotoItemClickListener(private val owner: PostViewBinder, private val post: Post) : () -> Unit {
    override fun invoke() = owner.openPost(post, owner.activity)
}
