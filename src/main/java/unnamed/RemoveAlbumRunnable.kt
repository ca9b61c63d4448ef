package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.Broadcasts

class RemoveAlbumRunnable(val host: GroupLoadCallback) : Action {

    override fun run() {
        // Remove from album
        val oldAlbumName = host.presenter.viewPost.post?.albumName()
        host.presenter.viewPost.post = host.presenter.viewPost.post?.toBuilder()?.setAlbumName(null)?.build()

        // The shared binder and feed are updated before the album API call.
        host.presenter.postViewBinder.postDataSource.updatePostWrapper(host.presenter.viewPost.post!!.id(), null)
        Broadcasts.broadcastFeedUpdated()

        AlbumApi.removeMedia(oldAlbumName, host.presenter.viewPost.post!!)
    }
}
