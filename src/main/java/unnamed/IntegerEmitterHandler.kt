/*
 * Passes each emitter given to a on to ChatPresenter.setCountListener, together with the held
 * presenter.
 */
package unnamed

internal class IntegerEmitterHandler(private val presenter: ChatPresenter) : tfa<Int> {
    override fun a(emitter: sfa<Int>) {
        ChatPresenter.setCountListener(presenter, emitter)
    }
}
