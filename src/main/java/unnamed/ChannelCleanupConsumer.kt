package unnamed

import io.reactivex.disposables.Disposable

internal class ChannelCleanupConsumer(private val repository: PageRepository, private val channelId: String) : ValueConsumer<Disposable> {

    override fun accept(it: Disposable?) {
        PageRepository.getPageDataSource(repository).setFollowed(channelId, false)
        PageRepository.getCommunityDataSource(repository).delete(channelId)
    }
}
