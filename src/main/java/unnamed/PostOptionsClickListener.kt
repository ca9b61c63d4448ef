/*
 * Opens the overflow menu for a post, showing only the actions that fit the post and the current
 * screen. It stores the clicked post in the shared postRef, and then sets the visibility of each
 * menu item from the post's flags, the adapter's mode and expansion state, the current user and
 * the app settings. The item clicks go to PostMenuItemClickListener, which gets this listener and
 * so can read postRef, the adapter and the view.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.PopupMenu
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Post
import kotlin.jvm.internal.Ref

class PostOptionsClickListener(internal val adapter: PostViewBinder, internal val postRef: Ref.ObjectRef<Post>, internal val viewPost: ViewPost) : View.OnClickListener {

    override fun onClick(view: View) {
        val post = viewPost.post!!
        // Stored before the menu opens so the item click handler works on the post that was
        // tapped.
        postRef.element = post
        val hasFeature = post.canFeature()
        // Local posts can never be featured. On the home screen only super members may feature,
        // and search never allows it; e.g. a featurable synced post on HOME for a non-super member
        // hides both feature items.
        val canAddRemoveFeature = (hasFeature && !post.local()
                && (adapter.mode != NavigationSource.HOME || adapter.currentUser?.isSuperMember == true)
                && adapter.mode != NavigationSource.SEARCH)
        val context = view.context
        val popup = PopupMenu(context, view)
        popup.menuInflater.inflate(R.menu.menu_user_post, popup.menu)
        // Album actions need a photo and a group other than "privacymail". Either the user owns
        // the post, or the post was posted by a page while the adapter is expanded.
        val canAddRemoveAlbum = post.hasPhoto()
                && !TextUtils.equals(post.groupId(), "privacymail")
                && (post.ownerId() == adapter.currentUser?.id
                || post.postedByPage() && adapter.isExpanded())
        // Privacy (a consumer feature) only for the user's own synced timeline post, outside events and pages, with
        // privacy enabled.
        popup.menu.findItem(R.id.privacy)
                .setVisible(!post.local()
                        && !post.singlePostOnlyEntity()
                        && adapter.appSettings.isConsumer
                        && post.currentUserPost()
                        && post.groupId() == "contacts"
                        && !post.inEvent()
                        && post.pageId() == null)
        // Delete is never offered in comment or reply mode. Elsewhere a local post can always be
        // deleted, even without remove rights.
        popup.menu.findItem(R.id.delete)
                .setVisible(adapter.mode != NavigationSource.COMMENT
                        && adapter.mode != NavigationSource.REPLY
                        && (post.canRemove()
                        || post.local()))


        popup.menu.findItem(R.id.edit).setVisible(post.canEdit() && !post.local())
        // Feature and unfeature are mutually exclusive by the isFeatured flag and share the same
        // gate.
        popup.menu.findItem(R.id.feature).setVisible(!post.isFeatured && canAddRemoveFeature)
        popup.menu.findItem(R.id.unfeature).setVisible(post.isFeatured && canAddRemoveFeature)
        // An empty album name means the post is in no album, so only add is offered; a non-empty
        // name offers only remove.
        popup.menu.findItem(R.id.addToAlbum).setVisible(canAddRemoveAlbum && TextUtils.isEmpty(post.albumName()) && !post.local())
        popup.menu.findItem(R.id.removeFromAlbum).setVisible(canAddRemoveAlbum && !TextUtils.isEmpty(post.albumName()) && !post.local())
        // Follow and stop-following split on follows(). Both are hidden when expanded, for local
        // posts, and for the user's own page posts.
        popup.menu.findItem(R.id.startFollowing)
                .setVisible(post.canEmojify()
                        && !post.follows()
                        && !post.local()
                        && !adapter.isExpanded()
                        && (post.pageId() == null
                        || !post.currentUserPost())

                )
        popup.menu.findItem(R.id.stopFollowing)
                .setVisible(post.canEmojify()
                        && post.follows()
                        && !post.local()
                        && !adapter.isExpanded()
                        && (post.pageId() == null || !post.currentUserPost()))
        // Copying a link is only for pro settings and never for "privacymail" posts.
        popup.menu.findItem(R.id.copyPostLink).setVisible(adapter.appSettings.isPro
                && !TextUtils.equals(post.groupId(), "privacymail"))
        // Consumer users can report only posts written by someone else.
        popup.menu.findItem(R.id.report).setVisible(adapter.appSettings.isConsumer && !post.currentUserPost())
        popup.setOnMenuItemClickListener(PostMenuItemClickListener(this, view))
        popup.show()
    }
}
