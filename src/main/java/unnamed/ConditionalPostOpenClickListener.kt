/*
 * Click listener that opens the bound post through PostViewBinder.openPost only when it was built
 * with enabled true; otherwise clicks do nothing.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost

internal class ConditionalPostOpenClickListener(private val owner: PostViewBinder, private val enabled: Boolean, private val post: ViewPost) : View.OnClickListener {
    override fun onClick(v: View) {
        if (enabled) {
            owner.openPost(post.post!!, v.context)
        }
    }
}
