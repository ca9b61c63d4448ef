package unnamed

import io.reactivex.functions.Action

class DialogDismissRunnable(private val owner: EventListFragment) : Action {

    override fun run() {
        // The dialog may be absent. The presenter is notified either way.
        owner.dialog?.showProgress()
        owner.presenter.onPause()
    }
}
