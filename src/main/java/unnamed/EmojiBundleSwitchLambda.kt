/*
 * Reacts to changes in the bundle switcher state by setting the emoji picker's mode and updating
 * what the picker shows.
 */
package unnamed

import mewe.emoji.picker.EmojiPickerViewModel
import mewe.emoji.ui.bundle.BundleSwitcherViewModel

internal class EmojiBundleSwitchLambda(val owner: EmojiPickerFragment) :
    Function1<BundleSwitcherViewModel.State, Unit> {
    /**
     * The bundles and default states both switch to category mode and show categories at once. The
     * search state switches to search mode and posts a DelayedRefreshRunnable to the root view, so
     * that work runs later from the view's message queue rather than inside this callback.
     */
    override fun invoke(state: BundleSwitcherViewModel.State) {
        when (state) {
            BundleSwitcherViewModel.State.BundlesState -> {
                owner.viewModel.currentMode = EmojiPickerViewModel.Mode.CATEGORY
                owner.activityCallback.showCategories()
            }
            BundleSwitcherViewModel.State.SearchState -> {
                owner.viewModel.currentMode = EmojiPickerViewModel.Mode.SEARCH
                owner.binding.root.post(DelayedRefreshRunnable(this))
            }
            BundleSwitcherViewModel.State.DefaultState -> {
                owner.viewModel.currentMode = EmojiPickerViewModel.Mode.CATEGORY
                owner.activityCallback.showCategories()
            }
        }
    }
}
