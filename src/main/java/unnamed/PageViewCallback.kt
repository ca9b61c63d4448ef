/*
 * Callbacks through which page logic drives its view: progress, refreshing, empty state,
 * selection, and showing pages or fragments with a type and an animation.
 */
package unnamed

import android.support.v4.app.Fragment
import com.cyvovel.sqlite.model.Page

interface PageViewCallback {

    fun showProgress2()

    fun hideProgress3()

    fun refresh2()

    fun openPage(pageId: Int, isScrollToLastPage: Boolean, type: FragmentType)

    fun showFragment(fragment: Fragment, type: FragmentType, animation: FragmentAnimationDirection)

    fun showPage(page: Page)

    fun clearSelection()

    fun showEmpty()

    fun setRefreshing(isRefreshing: Boolean)
}
