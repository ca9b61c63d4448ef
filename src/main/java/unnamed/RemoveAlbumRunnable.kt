/*
 * Removes a post from its album. It clears the album name on the in-memory post and in the data
 * source, broadcasts a feed update, then calls AlbumApi with the old name.
 */
package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.Broadcasts

internal class RemoveAlbumRunnable(val host: GroupLoadCallback) : Action {

    override fun run() {
        // Remove from album
        val oldAlbumName = host.confirmDialogListener.viewPost.post?.albumName()
        host.confirmDialogListener.viewPost.post = host.confirmDialogListener.viewPost.post?.toBuilder()?.setAlbumName(null)?.build()

        host.confirmDialogListener.owner.postDataSource.updatePostAlbumName(host.confirmDialogListener.viewPost.post!!.id(), null)
        Broadcasts.broadcastFeedUpdated()

        AlbumApi.removeMedia(oldAlbumName, host.confirmDialogListener.viewPost.post!!)
    }
}
