/*
 * Opens the receivers dialog for the chat thread of the given post when the attached view is
 * clicked.
 */
package unnamed

import android.content.Context
import android.view.View
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.dialog.ReceiversDialog

internal class ChatReceiversClickListener(private val context: Context, private val post: Post) : View.OnClickListener {
    public override fun onClick(view: View) {
        ReceiversDialog.show(this.context, this.post.chatThreadId())
    }
}
