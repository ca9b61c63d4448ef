package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

class PostClickListener(private val owner: PostViewBinder, private val post: Post) : View.OnClickListener {
    /**
     * Every click opens the bound post in the binder's activity.
     */
    override fun onClick(view: View) {
        val binder = owner
        binder.openPost(post, PostViewBinder.activity(binder))
    }
}
