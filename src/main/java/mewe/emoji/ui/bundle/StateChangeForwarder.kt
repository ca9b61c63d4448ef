package mewe.emoji.ui.bundle

/**
 * Forwards each state change to the view model's state listener first. When the new state is
 * SearchState, it then also calls the dismiss listener.
 */
internal class StateChangeForwarder(private val viewModel: BundleSwitcherViewModel) : (BundleSwitcherViewModel.State) -> Unit {
  override fun invoke(state: BundleSwitcherViewModel.State) {
    viewModel.stateListener(state)
    if (state == BundleSwitcherViewModel.State.SearchState) {
      viewModel.dismissListener()
    }
  }
}
