package unnamed

import io.reactivex.functions.Action

class LoadNextPageAction(private val owner: EventListFragment) : Action {

    override fun run() {
        // The footer may be absent. The presenter is notified either way.
        owner.footerProgress?.showProgress()
        owner.presenter.loadNextPage()
    }
}
