package unnamed

internal class MarkReadConsumer(
        val owner: PageRepository,
        val key: String
) : ValueConsumer<Jfa> {
    /**
     * Marks key as loading in both the page and community data sources.
     */
    override fun accept(disposable: Jfa?) {
        owner.pageDataSource.setLoading(key, true)
        owner.communityDataSource.setLoading(key, true)
    }
}
