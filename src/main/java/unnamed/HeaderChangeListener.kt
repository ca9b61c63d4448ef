package unnamed

internal class HeaderChangeListener(private val owner: EventListMapper2) : (String) -> Unit {

    /**
     * Each header change becomes the query filter of the mapper's repository.
     */
    override fun invoke(newHeader: String) {
        owner.eventListRepository.setLastHeader(newHeader)
    }
}
