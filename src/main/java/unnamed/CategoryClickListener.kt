package unnamed

import android.view.View

import com.cyvovel.model.page.Category

internal class CategoryClickListener(private val holder: EventFragment.CategoriesAdapter.CategoryViewHolder, private val adapter: EventFragment.CategoriesAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapterPosition = adapter.positionOf(holder)
        // Negative or out-of-range positions, from a stale holder or a shrunk list, are ignored so
        // the lookup cannot throw.
        if (adapterPosition < 0 || adapter.getCategories().size <= adapterPosition) {
            return
        }
        val category = adapter.getCategories()[adapterPosition]
        // The selection is stored before the click action runs.
        adapter.setSelectedId(category.id)
        adapter.getClickAction()(category)
    }
}
