package mewe.emoji.ui.bundle

/**
 * Moves the keyboard focus with the switcher's state: search takes the focus, the other states
 * release it.
 */
internal class StateAction(private val switcher: EmojiBundleSwitcher) : (BundleSwitcherViewModel.State) -> Unit {
    override fun invoke(state: BundleSwitcherViewModel.State) {
        if (state == BundleSwitcherViewModel.State.SearchState) {
            RequestFocusAction(switcher, switcher.context).invoke()
        } else {
            ClearFocusAction(switcher).invoke()
        }
    }
}
