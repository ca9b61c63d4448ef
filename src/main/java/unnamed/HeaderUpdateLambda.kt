/*
 * Stores each received string as pagingCursor on outer's repository.
 */
package unnamed

internal class HeaderUpdateLambda(private val outer: BirthdayItemsMapper?) : Function1<String, Unit> {

    override fun invoke(newHeader: String) {
        outer!!.repository.pagingCursor = newHeader
    }

}
