package unnamed

interface ItemFilter {
    /**
     * Returns true when the given extras pass this filter.
     */
    fun matches(extras: Extras, change: Boolean): Boolean
}
