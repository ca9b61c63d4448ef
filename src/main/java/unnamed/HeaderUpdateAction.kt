/*
 * Callback that stores each new header string as the data source's paging cursor.
 */
package unnamed

internal class HeaderUpdateAction(val owner: EventBirthdayItemsMapper) : (String) -> Unit {
    override fun invoke(newHeader: String) {
        owner.dataSource.pagingCursor = newHeader
    }
}
