/*
 * No-op consumer that ignores every BundleSwitcherViewModel state it receives.
 */
package mewe.emoji.ui.bundle

internal object EmptyStateConsumer : (BundleSwitcherViewModel.State) -> Unit {
  override fun invoke(state: BundleSwitcherViewModel.State) = Unit
}
