package unnamed

import mewe.emoji.picker.EmojiPickerViewModel
import mewe.emoji.ui.bundle.BundleSwitcherViewModel

internal class EmojiBundleSwitchLambda(val owner: EmojiPickerFragment) :
    Function1<BundleSwitcherViewModel.State, Unit> {
    override fun invoke(state: BundleSwitcherViewModel.State) {
        // Bundle and default states both show categories; only search selects SEARCH mode.
        when (state) {
            BundleSwitcherViewModel.State.BundlesState -> {
                owner.getViewModel().setMode(EmojiPickerViewModel.Mode.CATEGORY)
                EmojiPickerFragment.getActivityCallback(owner).showCategories()
            }
            BundleSwitcherViewModel.State.SearchState -> {
                owner.getViewModel().setMode(EmojiPickerViewModel.Mode.SEARCH)
                // Posted to the view so the refresh runs after current UI work finishes.
                EmojiPickerFragment.getBinding(owner).view.post(DelayedRefreshRunnable(this))
            }
            BundleSwitcherViewModel.State.DefaultState -> {
                owner.getViewModel().setMode(EmojiPickerViewModel.Mode.CATEGORY)
                EmojiPickerFragment.getActivityCallback(owner).showCategories()
            }
        }
    }
}
