/*
 * Data-binding adapters that let layouts set the category switcher's click callback, selected
 * position and category list. Each passes its value to the view.
 */
package mewe.emoji.ui.category

import android.databinding.BindingAdapter

import unnamed.EmojiCategory

@BindingAdapter("emoji:onCategoryClicked")
fun setCategoryClickAction(view: EmojiCategorySwitcher, action: (EmojiCategory) -> Unit) {
    view.categoryClicked = CategoryActionWrapper(action)
}

/**
 * Uses the Int overload, so positions above 0 are shifted by one for the scroll.
 */
@BindingAdapter("emoji:selectedCategory")
fun setSelectedCategory(view: EmojiCategorySwitcher, position: Int) {
    view.setSelected(position)
}

@BindingAdapter("emoji:bundles")
fun setCategories(view: EmojiCategorySwitcher, items: List<EmojiCategory>) {
    view.setCategories(items)
}
