package unnamed

/**
 * Each call returns a new empty map, so callers never share one.
 */
internal object HashMapFactory2 : () -> HashMap<Int, String> {

    override fun invoke(): HashMap<Int, String> {
            return HashMap()
    }
}
