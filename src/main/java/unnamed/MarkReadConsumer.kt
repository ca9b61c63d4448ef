package unnamed

import io.reactivex.disposables.Disposable

internal class MarkReadConsumer(
        val owner: PageRepository,
        val key: String
) : ValueConsumer<Disposable> {
    /**
     * Marks key as loading in both the page and community data sources.
     */
    override fun accept(disposable: Disposable?) {
        owner.pageDataSource.setLoading(key, true)
        owner.communityDataSource.setLoading(key, true)
    }
}
