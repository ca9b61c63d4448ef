/*
 * Serves as the callback for a group load. When the group arrives, it starts PostEditingActivity
 * from the given context, with the group and the post's id as intent extras.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.PostEditingActivity

class PostEditingLauncher(private val context: Context, private val post: Post) : GroupConsumer2 {

  override fun accept(group: Group) {
    val intent = Intent(context, PostEditingActivity::class.java)
    intent.putExtra("group", group)
    intent.putExtra("postId", post.id())
    context.startActivity(intent)
  }
}
