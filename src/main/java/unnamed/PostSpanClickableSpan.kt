/*
 * A clickable span that, when tapped, passes its SpannableStringBuilder to the post's span click
 * listener and does nothing if no listener is set.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import com.cyvovel.model.viewModel.ViewPost

class PostSpanClickableSpan internal constructor(private val post: ViewPost, private val builder: SpannableStringBuilder) : ClickableSpan() {

    override fun onClick(widget: View) {
        builder.also {
            post.onSpanClickListener?.onSpanClicked(it)
        }
    }
}
