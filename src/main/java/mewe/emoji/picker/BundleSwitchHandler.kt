package mewe.emoji.picker

import mewe.emoji.picker.EmojiPickerViewModel.Mode
import mewe.emoji.ui.bundle.BundleSwitcherViewModel

/**
 * Clicking on default mode should hide keyboard and set mode to Mode.CATEGORY.
 * Clicking on search mode should show keyboard and set mode to Mode.SEARCH.
 * Clicking on bundle mode should hide keyboard and set mode to Mode.CATEGORY.
 */
internal class BundleSwitchHandler(private val picker: EmojiBottomPicker) : (BundleSwitcherViewModel.State) -> Unit {
    override operator fun invoke(state: BundleSwitcherViewModel.State) {
        // States other than these three are ignored; default and bundles act identically.
        if(state == BundleSwitcherViewModel.State.DefaultState) {
            picker.resetState()
            picker.viewModel.currentMode = Mode.CATEGORY
        } else if (state == BundleSwitcherViewModel.State.SearchState) {
            // In search the mode is set first, then the keyboard is shown.
            picker.viewModel.currentMode = Mode.SEARCH
            picker.expandPicker()
        } else if (state == BundleSwitcherViewModel.State.BundlesState) {
            picker.resetState()
            picker.viewModel.currentMode = Mode.CATEGORY
        }
    }
}
