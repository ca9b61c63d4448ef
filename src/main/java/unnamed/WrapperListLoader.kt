package unnamed

import com.cyvovel.sqlite.model.Wrapper

private class WrapperListLoader(private val repository: WrapperRepository) : () -> rfa<List<Wrapper>> {

    override fun invoke(): rfa<List<Wrapper>> {
        // Each call builds a fresh stream from the cached wrappers, passed through ListUpdater.
        return repository.dataSource.cachedWrappers2.a(ListUpdater(this))
    }
}
