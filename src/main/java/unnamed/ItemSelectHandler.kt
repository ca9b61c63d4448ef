/*
 * Binds a selected attending-state string to the listener's view holder, using its presenter.
 */
package unnamed

internal class ItemSelectHandler(private val listener: OverflowMenuClickListener) : Function1<String, Unit> {

    override fun invoke(p: String) {
        listener.viewHolder.bindAttendingState(p, listener.presenter)
    }
}
