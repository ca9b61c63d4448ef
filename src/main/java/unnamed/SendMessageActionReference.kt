/*
 * Wraps the job creator companion's sendMessageAction as a two-argument function value.
 */
package unnamed

internal class SendMessageActionReference(private val receiver: ChatJobCreator.JobCreatorCompanion) : (String, wh) -> Unit {
    override fun invoke(p1: String, p2: wh) = receiver.sendMessageAction(p1, p2)
}
