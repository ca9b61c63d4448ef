/*
 * Forwards the chosen category and its bundle to the picker's view model to select that category.
 */
package unnamed

internal class EmojiCategoryAction(private val owner: EmojiPickerFragment) : Function2<EmojiBundle, String, Unit> {

    override fun invoke(emojiBundle: EmojiBundle, emojiCategory: String) {
        owner.viewModel.selectCategoryIndex(emojiCategory, emojiBundle)
    }
}
