package unnamed

internal class NonBlankFilter<T, R> : MapFunction<SearchItem, Boolean> {

    /**
     * Empty or whitespace-only text returns false.
     */
    override fun apply(it: SearchItem): Boolean = it.text.toString().trim().isNotEmpty()

    companion object {

        @JvmField
        val instance = NonBlankFilter<Any, Any>()
    }
}
