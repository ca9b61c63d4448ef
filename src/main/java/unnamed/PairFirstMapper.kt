/*
 * Collapses a pair of CommunitiesResult values to its first element and discards the second.
 * INSTANCE is the shared stateless copy, and T and R are unused.
 */
package unnamed

import io.reactivex.functions.Function

internal class PairFirstMapper<T, R> : Function<Pair<CommunitiesRepository.CommunitiesResult, CommunitiesRepository.CommunitiesResult>, CommunitiesRepository.CommunitiesResult> {
    override fun apply(pair: Pair<CommunitiesRepository.CommunitiesResult, CommunitiesRepository.CommunitiesResult>) = pair.first

    companion object {
        val INSTANCE = PairFirstMapper<Any?, Any?>()
    }
}
