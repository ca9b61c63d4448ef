package unnamed

class ForwardingRunnable(private val owner: CallPresenter) : RxAction {

    /**
     * Forwards to updateUi on whichever thread runs this action.
     */
    override fun run() = owner.updateUi()
}
