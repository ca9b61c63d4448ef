/*
 * On click, shows a drop-down popup under the clicked view that says who can see the post held in
 * a Ref.
 */
package unnamed

import android.view.View
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.dialog.TextPopupWindow
import kotlin.jvm.internal.Ref

internal class PostVisibilityClickListener(private val binder: PostViewBinder, private val postRef: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(v: View) {
        val visibilityMassage: String
        val post: Post = postRef.element as Post
        // A public post takes precedence over the user's own post; any other post names its owner
        // in the label.
        visibilityMassage =
                if (post.publicPost()) {
                    binder.activity.getString(R.string.feed_label_visible_to_everyone)
                } else if (post.currentUserPost()) {
                    binder.activity.getString(R.string.feed_label_visible_to_your_contacts)
                } else {
                    // Only the first space-separated word of the owner name is used, so "A B"
                    // gives "A". split always returns at least one part, so the empty fallback is
                    // never reached.
                    binder.activity.getString(R.string.feed_label_visible_to_users_contacts, (post.ownerName()
                            .split(" ").firstOrNull()
                            ?: ""))
                }

        TextPopupWindow(v.context, visibilityMassage).showAsDropDown(v)
    }

}
