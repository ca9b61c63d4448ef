package unnamed

internal class HeaderChangeListener(private val owner: EventListMapper2) : (String) -> Unit {

    /**
     * Each header change becomes the query filter on the owner's owner.
     */
    override fun invoke(newHeader: String) {
        EventListRepository.setQueryFilter(owner.owner, newHeader)
    }
}
