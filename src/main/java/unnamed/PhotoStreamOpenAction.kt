/*
 * Opens the photo stream screen for a post's image once its group is known; unconfirmed groups do
 * nothing.
 */
package unnamed

import android.widget.ImageView
import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Post
import kotlin.jvm.internal.Ref

internal class PhotoStreamOpenAction(
    private val owner: PostViewBinder,
    private val builder: PhotoStreamActivity.Builder,
    private val query: String,
    private val photoView: ImageView,
    private val post: Post,
    private val flag: Ref.BooleanRef) : (Group) -> Unit {

  override fun invoke(it: Group) {
    if (it.isConfirmed) {
      builder.withImageUrl(query)
      builder.withSharedImage(photoView)
      builder.withGroup(it)
      builder.withDate(post.albumName())
      builder.withAuthor(post.pageId(), post.pageName())
      builder.withEnterAnimated(flag.element)
      builder.withCaption(post.id())
      builder.withUser(post.ownerId(), post.ownerName())
      // Comments show in selection mode, or when the mode is COMMENT or SEARCH and the post is
      // public. Because && binds tighter than ||, publicPost only limits the mode case.
      builder.withShowComments(owner.isSelectionMode ||
                  (owner.mode == NavigationSource.COMMENT || owner.mode == NavigationSource.SEARCH) &&
                  post.publicPost())
      // The title is the event id only for posts in an event, else null.
      builder.withTitle(if (post.inEvent()) post.eventId() else null)
      builder.withInitialItemId(post.chatThreadId())
      builder.withPhotoUrl(post.hashTag())
      builder.start()
    }
  }


}
