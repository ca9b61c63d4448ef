/*
 * When invoked, hides the fragment's progress dialog, and does nothing if no dialog is set.
 */
package unnamed

class ProgressDismissAction(private val context: UserEmojiListFragment) : () -> Unit {
    override fun invoke() {
        context.progressDialog?.hideProgress()
    }
}
