/*
 * Stateless no-op callback; invoking it has no effect and returns Unit.
 */
package mewe.emoji.ui.bundle

internal object EmptyActionD : () -> Unit {
  override fun invoke() = Unit
}
