/*
 * Lists the calls a page view must support: setting or appending bound list items, refreshing one
 * row, event selection, and progress, empty, retry, error and no-internet states.
 */
package unnamed

interface PageViewContract {

    fun setItems(items: List<ViewHolderBinder>)

    fun showGenericError(finishOnDismiss: Boolean)

    fun refreshItem(position: Int)

    fun setUpList(color: Int, selectedEventId: String)

    fun setSelectedEvent(eventId: String)

    fun clearSelectedEvent()

    fun showCreateEventFtue(showCreateButton: Boolean)

    fun showNoInternetDialog()

    fun appendItems(items: List<ViewHolderBinder>)

    fun showRetry()

    fun showNoInternetInfo()

    fun hideProgress()

    fun showEmpty()

    fun showProgress()
}
