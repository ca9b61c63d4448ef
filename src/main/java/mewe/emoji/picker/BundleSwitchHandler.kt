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
            picker.onHideKeyboard()
            picker.viewModel.currentMode = Mode.CATEGORY
        } else if (state == BundleSwitcherViewModel.State.SearchState) {
            // In search the mode is set first, then the keyboard is shown.
            picker.viewModel.currentMode = Mode.SEARCH
            picker.onShowKeyboard()
        } else if (state == BundleSwitcherViewModel.State.BundlesState) {
            picker.onHideKeyboard()
            picker.viewModel.currentMode = Mode.CATEGORY
        }
    }
}
