package unnamed

import io.reactivex.disposables.Disposable

internal class ChannelCleanupConsumer(private val repository: PageRepository, private val channelId: String) : ValueConsumer<Disposable> {

    /** On subscribe the page is marked unfollowed and its community row removed. */
    override fun accept(it: Disposable) {
        repository.pageDataSource.setFollower(channelId, false)
        repository.communityDataSource.deleteCommunity(channelId)
    }
}
