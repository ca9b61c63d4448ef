package mewe.emoji.picker

import mewe.emoji.picker.EmojiPickerViewModel.Mode
import unnamed.EmojiCategory

internal class FirstCategoryHandler(private val viewModel: EmojiPickerViewModel): (EmojiCategory?)->Unit {
    override fun invoke(category: EmojiCategory?) {
        if(category == null) {
            return
        }

        // Requires a non-empty bundles list, since first() throws otherwise. Position resets to 0.
        viewModel.setSelectedEmojiCategory(viewModel.bundles.first())
        viewModel.setSelectedCategoryPosition(0)
        viewModel.state = viewModel.state.copy(mode = Mode.CATEGORY)
    }
}
