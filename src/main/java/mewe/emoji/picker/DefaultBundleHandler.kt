/*
 * Reacts to a bundle choice. The default bundle only picks a category page, while any other bundle
 * clears the selected category, sets the page to -1 and switches the state to bundle mode.
 */
package mewe.emoji.picker

import mewe.emoji.picker.EmojiPickerViewModel.Mode
import unnamed.EmojiBundle

internal class DefaultBundleHandler(private val viewModel: EmojiPickerViewModel): (EmojiBundle?)->Unit {
    override fun invoke(bundle: EmojiBundle?) {
        // A null bundle leaves the view model untouched.
        if(bundle == null) {
            return
        }

        // An empty recents list skips page 0 and opens page 1 instead.
        if(bundle.name == "default") {
            if (viewModel.emojiRecentsManager.isEmpty())
                viewModel.currentEmojiCategoryPage = 1
            else
                viewModel.currentEmojiCategoryPage = 0
        } else {
            viewModel.selectedEmojiCategory = null
            viewModel.currentEmojiCategoryPage = -1
            viewModel.state = viewModel.state.copy(mode = Mode.BUNDLE)
        }
    }
}
