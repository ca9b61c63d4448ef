package unnamed

class DialogDismissRunnable(private val owner: EventListFragment) : CompletionAction {

    override fun run() {
        // The dialog may be absent. The presenter is notified either way.
        owner.getDialog()?.showProgress()
        owner.presenter.onDismiss()
    }
}
