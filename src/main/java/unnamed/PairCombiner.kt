package unnamed

/**
 * BiFunction that joins two pairs into a pair of pairs, with the first argument first.
 */
internal object PairCombiner : io.reactivex.functions.BiFunction<Pair<*, *>, Pair<*, *>, Pair<Pair<*, *>, Pair<*, *>>> {

    override fun apply(t: Pair<*, *>, u: Pair<*, *>): Pair<Pair<*, *>, Pair<*, *>> {
        return t.to(u)
    }
}
