package unnamed

/**
 * Covers the view calls plus the lifecycle hooks onResume, onPause and dispose.
 */
interface ListPresenter {
    fun showLoading()
    fun showMessage(message: String)
    fun showMessageWithTitle(title: String, message: String)
    fun showAction(title: String, actionLabel: String, participatingHolder: ParticipationListener, participationType: Int)
    fun showDetails(date: String, title: String, text: String, participation: Int)
    fun hideLoading()
    fun showError(error: String)
    fun onResume()
    fun onPause()
    fun dispose()
    fun refresh()
}
