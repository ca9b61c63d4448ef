package unnamed

private class ClearCacheRunnable(private val owner: WrapperRepository<*>) : Nfa {
    override fun run() {
        // Cached wrappers are cleared before dataSource.all is read.
        owner.cachedWrappers.clear()
        owner.dataSource.all
    }
}
