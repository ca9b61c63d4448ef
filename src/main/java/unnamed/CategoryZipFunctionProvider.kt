/*
 * Returns PairCombiner, typed as a BiFunction that takes two pairs and yields a pair of pairs.
 */
package unnamed

import io.reactivex.functions.BiFunction

internal object CategoryZipFunctionProvider : () -> BiFunction<Pair<*, *>, Pair<*, *>, Pair<Pair<*, *>, Pair<*, *>>> {
    override fun invoke(): BiFunction<Pair<*, *>, Pair<*, *>, Pair<Pair<*, *>, Pair<*, *>>> = PairCombiner
}
