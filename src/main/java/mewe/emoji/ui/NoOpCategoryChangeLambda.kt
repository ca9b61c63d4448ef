/*
 * Default for onCategoryChange in EmojisViewPager: one shared object that discards the bundle and
 * category.
 */
package mewe.emoji.ui

import unnamed.EmojiBundle

internal object NoOpCategoryChangeLambda: (EmojiBundle, String) -> Unit {
    override fun invoke(p1: EmojiBundle, p2: String) {
        ignoreCategoryChange(p1, p2)
    }

    private fun ignoreCategoryChange(bundle: EmojiBundle, category: String) {
        //no-op
    }
}
