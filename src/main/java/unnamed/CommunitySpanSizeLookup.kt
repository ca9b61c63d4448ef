package unnamed

import android.support.v7.widget.GridLayoutManager

/**
 * Header and footer rows of the community grid span the whole width; each community card takes one
 * column.
 */
class CommunitySpanSizeLookup(private val adapter: CommunityAdapter, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val isHeader = adapter.hasHeader() && position < adapter.headerCount
        val isFooter = adapter.hasFooter() && position == adapter.itemCount - 1
        return if (isHeader || isFooter) spanCount else 1
    }
}
