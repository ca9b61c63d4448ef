/*
 * Handles a choice from a post's popup menu and acts on the post in owner.postRef.element through
 * the owner's adapter and activity. Without a connection, every item except edit and delete is
 * refused with a no-internet message. Feature and unfeature run on an io thread, and delete asks
 * for confirmation first. Album and report load the post's group before they continue, and copy
 * link builds a URL and puts it on the clipboard.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import com.cyvovel.application.HostConfig
import com.cyvovel.component.postCreation.PostCreationNavigatorImpl
import com.cyvovel.pro.R
import com.cyvovel.ui.activity.PostAlbumActivity
import com.cyvovel.util.TeamColorHelper

class PostMenuItemClickListener(internal val owner: PostOptionsClickListener, internal val view: View) : PopupMenu.OnMenuItemClickListener {

  override fun onMenuItemClick (item: MenuItem): Boolean
  {
    var forbidden = false
    // Without a connection only editing and deleting stay available
    if (!NetworkUtils.isConnected()) {
      if (item.itemId == R.id.edit || item.itemId == R.id.delete) {
        forbidden = false
      }
      else {
        forbidden = true
      }
      if (forbidden) {
        owner.adapter.activity.showInfoResource(R.string.common_no_internet)
        // Returning true marks the click as handled without running the item's action.
        return true
      }
    }
    when (item.itemId) {
      R.id.privacy -> owner.adapter.showPostDestinationDialog(owner.postRef.element)
      R.id.edit -> owner.adapter.openPostEditor(owner.postRef.element, owner.adapter.activity)
      // The runnable runs on Schedulers.io(), off the main thread, and its subscription is added
      // to the activity's disposables.
      R.id.feature -> owner.adapter.activity.disposables.add(Completable.fromAction(FeatureRunnable(this)).subscribeOn(Schedulers.io()).subscribe())
      R.id.unfeature -> owner.adapter.activity.disposables.add(Completable.fromAction(UnfeatureRunnable(this)).subscribeOn(Schedulers.io()).subscribe())
      R.id.delete -> {
        // Nothing is deleted here; the dialog passes the user's answer to
        // DeletePostDialogListener.
        DialogHelper.showConfirm(view.context, null, view.context.getString(R.string.editing_confirmation_remove_post_confirm), owner.adapter.activity.getString(R.string.common_ok), owner.adapter.activity.getString(R.string.common_cancel), DeletePostDialogListener(this), null)
      }
      R.id.addToAlbum -> {
        val pageId = owner.postRef.element.pageId()
        // A non-empty page id opens the album screen for that page at once; a null or empty one
        // loads the group and lets PostAlbumLauncher carry on.
        if (pageId != null && pageId.length > 0) {
          val postId = owner.postRef.element.id()
          val id = owner.postRef.element.pageId()

          PostAlbumActivity.startFromPage(postId, id!!, TeamColorHelper.getTeamColor(), owner.adapter.activity)
        }
        else {
          owner.adapter.loadGroup(owner.postRef.element.groupId(), PostAlbumLauncher(this))
        }
      }
      R.id.copyPostLink -> {
        val currentUser = owner.adapter.currentUser
        val teamUrlId = currentUser?.teamUrlId
        var link: String

        // For teamUrlId t1, event 42 and post 7, this gives <host>/t1/event/42/show/7. The
        // contacts group gives <host>/t1/team/show/7, and any other group G gives
        // <host>/t1/group/G/show/7. A null current user leaves teamUrlId null, which %s writes as
        // "null".
        if (owner.postRef.element.inEvent()) {
          link = String.format("%s/%s/event/%s/show/%s", HostConfig.getSchemeHost(), teamUrlId, owner.postRef.element.eventId(), owner.postRef.element.id())
        }
        else if (TextUtils.equals(owner.postRef.element.groupId(), "contacts")) {
          link = String.format("%s/%s/team/show/%s", HostConfig.getSchemeHost(), teamUrlId, owner.postRef.element.id())
        }
        else {
          link = String.format("%s/%s/group/%s/show/%s", HostConfig.getSchemeHost(), teamUrlId, owner.postRef.element.groupId(), owner.postRef.element.id())
        }
        val clipboardManager = owner.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(link, link)
        clipboardManager.setPrimaryClip(clip)
        val message = owner.adapter.activity.getString(R.string.forwarding_text_link_copied)
        Toast.makeText(owner.adapter.activity, message, Toast.LENGTH_SHORT).show()
      }
      // Album removal and following take owner.viewPost rather than the raw post.
      R.id.removeFromAlbum -> owner.adapter.confirmAlbumRemoval(owner.viewPost, view.context)
      R.id.report -> owner.adapter.loadGroup(owner.postRef.element.groupId(), PostGroupAction(this))
      R.id.startFollowing -> owner.adapter.setPostFollowed(owner.viewPost, true)
      R.id.stopFollowing -> owner.adapter.setPostFollowed(owner.viewPost, false)
    }
    // Ids that match no branch also return true, so every click counts as consumed.
    return true
  }
}
