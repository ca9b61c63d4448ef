/*
 * A shared, stateless no-argument callback whose invoke does nothing.
 */
package mewe.emoji.ui.bundle

internal object BlankAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
