/*
 * Selects the pager page at the bundle's index in the view model's bundles, or -1 if it is absent.
 */
package mewe.emoji.picker

import unnamed.EmojiBundle

internal class RecentRemoveLambda(private val base: EmojiPickerBase) : (EmojiBundle) -> Unit {

    override fun invoke(bundle: EmojiBundle) {
        val index = base.viewModel.bundles.indexOf(bundle)
        base.binding.emojiPager.selectPage(index)
    }
}
