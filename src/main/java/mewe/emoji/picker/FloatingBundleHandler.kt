/*
 * Translates bundle switcher states into floating picker actions. Each state change first asks the
 * dialog window to show the soft keyboard and then sets the view model mode. Default and bundles
 * states dismiss the dialog, while search posts a focus request to the switcher view so that it
 * runs on a later UI-thread pass.
 */
package mewe.emoji.picker

import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import mewe.emoji.picker.EmojiPickerViewModel.Mode
import mewe.emoji.ui.bundle.BundleSwitcherViewModel

/**
 * Switches the picker mode on bundle switcher changes; search mode focuses the search field.
 */
internal class FloatingBundleHandler(val picker: EmojiFloatingPicker, private val dialog: AppCompatActivity) : (BundleSwitcherViewModel.State) -> Unit {
    override operator fun invoke(state: BundleSwitcherViewModel.State) {
        // This runs for every state, including those that then dismiss the dialog.
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        if(state == BundleSwitcherViewModel.State.DefaultState) {
            picker.viewModel.currentMode = Mode.CATEGORY
            picker.dismissDialog(dialog)
        } else if (state == BundleSwitcherViewModel.State.SearchState) {
            picker.viewModel.currentMode = Mode.SEARCH
            // The runnable holds this handler and reads picker.binding only when it runs.
            picker.binding.emojiBundleSwitcher.post(FloatingFocusRunnable(this))
        } else if (state == BundleSwitcherViewModel.State.BundlesState) {
            picker.viewModel.currentMode = Mode.CATEGORY
            picker.dismissDialog(dialog)
        }
    }
}
