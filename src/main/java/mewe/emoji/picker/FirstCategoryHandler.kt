package mewe.emoji.picker

import mewe.emoji.picker.EmojiPickerViewModel.Mode
import unnamed.EmojiCategory

internal class FirstCategoryHandler(private val viewModel: EmojiPickerViewModel): (EmojiCategory?)->Unit {
    override fun invoke(category: EmojiCategory?) {
        if(category == null) {
            return
        }

        // Requires a non-empty categories list, since first() throws otherwise. The page resets to 0.
        viewModel.selectedEmojiCategory = viewModel.categories.first()
        viewModel.currentEmojiCategoryPage = 0
        viewModel.state = viewModel.state.copy(mode = Mode.CATEGORY)
    }
}
