/*
 * Serves a fixed list of already-built EmojiBundleHolder views as pager pages. Each holder is
 * added to the container and also returned as its page key, so isViewFromObject matches by
 * identity and destroyItem removes that same view. Page titles are simply the decimal position, so
 * page 3 is titled "3".
 */
package mewe.emoji

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import mewe.emoji.ui.bundle.EmojiBundleHolder
import java.util.Locale

class EmojiPagerAdapter(val pages: List<EmojiBundleHolder>) : PagerAdapter() {

    override fun getCount(): Int = pages.size

    /**
     * Does not change the pager's current item; it only tells that page's holder to scroll back to
     * its start.
     */
    fun selectPage(position: Int) {
        pages[position].scrollToStart()
    }

    override fun getPageTitle(position: Int): CharSequence? =
            "%d".format(Locale.ENGLISH, position)


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = pages[position]
        container.addView(holder, 0)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj === view
    }

}
