/*
 * On refresh, asks the presenter's call view, if one is set, to show the headset.
 */
package unnamed

class CallEndListener(private val callPresenter: CallPresenter) : Refreshable {

    override fun refresh() {
        callPresenter.callView?.showHeadset()
    }
}
