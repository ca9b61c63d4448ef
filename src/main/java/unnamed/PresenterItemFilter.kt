/*
 * Passes only the positions that the presenter reports as near the list end.
 */
package unnamed

internal class PresenterItemFilter(private val presenter: ScrollLoadTrigger) : ItemPredicate<RecyclerItemPosition> {
    override fun test(it: RecyclerItemPosition): Boolean {
        return presenter.isNearEnd(it)
    }

}
