package unnamed

import io.reactivex.disposables.Disposable

internal class MarkFollowedConsumer(
        val owner: PageRepository,
        val key: String
) : ValueConsumer<Disposable> {
    /**
     * Marks the page followed and its community confirmed, in both data sources.
     */
    override fun accept(disposable: Disposable?) {
        owner.pageDataSource.setFollower(key, true)
        owner.communityDataSource.setConfirmed(key, true)
    }
}
