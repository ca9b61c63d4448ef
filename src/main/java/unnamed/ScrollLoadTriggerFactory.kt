/*
 * Creates a scroll load trigger for the fragment's content RecyclerView. It must run while the
 * fragment's view exists, or view!! throws.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import com.cyvovel.ViewIds

internal class ScrollLoadTriggerFactory(private val fragment: EventListFragment) :
  Function0<ScrollLoadTrigger> {

  override fun invoke(): ScrollLoadTrigger {
    val rv = fragment.view!!.findViewById<android.view.View>(ViewIds.rvContent) as RecyclerView

    return ScrollLoadTrigger(rv)
  }
}
