package unnamed

class PairWrapper<T, R> : MapFunction<T, R> {

    /**
     * Produces Pair(value, null). The unchecked cast means R must be a Pair type.
     */
    override fun apply(value: T): R = Pair(value, null) as R

    companion object {
        @JvmField
        val INSTANCE = PairWrapper<Any?, Any?>()
    }
}
