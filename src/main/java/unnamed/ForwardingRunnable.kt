package unnamed

import io.reactivex.functions.Action

class ForwardingRunnable(private val owner: CallPresenter) : Action {

    /**
     * Forwards to closeCall on whichever thread runs this action.
     */
    override fun run() = owner.closeCall()
}
