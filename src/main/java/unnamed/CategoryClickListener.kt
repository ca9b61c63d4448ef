package unnamed

import android.view.View

internal class CategoryClickListener(private val holder: CreatePageCategoryFragment.CategoriesAdapter.ViewHolder, private val adapter: CreatePageCategoryFragment.CategoriesAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapterPosition = adapter.positionOf(holder)
        // Negative or out-of-range positions, from a stale holder or a shrunk list, are ignored so
        // the lookup cannot throw.
        if (adapterPosition < 0 || adapter.categories.size <= adapterPosition) {
            return
        }
        val category = adapter.categories[adapterPosition]
        // The selection is stored before the click action runs. The previously checked row isn't
        // tracked, so everything is rebound to clear its mark.
        adapter.selectedId = category.id
        adapter.notifyDataSetChanged()
        adapter.clickAction(category)
    }
}
