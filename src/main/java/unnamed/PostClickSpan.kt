/*
 * A clickable text span that, when tapped, passes its text to the post's span click listener if
 * one is set.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import com.cyvovel.model.viewModel.ViewPost

class PostClickSpan(private val post: ViewPost, private val text: SpannableStringBuilder): ClickableSpan(){
    override fun onClick(widget: View) {
        post.onSpanClickListener?.onSpanClicked(text)
    }
}
