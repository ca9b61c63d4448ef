package unnamed

/**
 * The invite-members screen as its presenter drives it: initial data, search and page results,
 * progress, the confirmation text and the result of sending the invitations.
 */
interface MembersInviteView {
    fun showInitialData(initialData: InviteInitialData)

    fun showLoading()

    /** A new result list (null when loading failed). */
    fun showSearchResult(list: List<ContactItem>?)

    fun showListProgress()

    /** A further page (null when loading it failed). */
    fun showFetchResult(invitations: List<ContactItem>?)

    fun showRetryDialog()

    fun hideLoading()

    /** Asks to confirm the invitation with the given text. */
    fun showInviteConfirmation(confirmationText: String)

    /** The HTTP status code of the invitation request. */
    fun onInviteResult(errorCode: Int)
}
