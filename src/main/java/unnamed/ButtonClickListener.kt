package unnamed

import android.view.View
import com.cyvovel.component.postCreation.PostCreationNavigatorImpl

/**
 * The share row at the top of a page's feed: opens post creation on behalf of the page.
 */
internal class ButtonClickListener(private val owner: PageInfoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // activity!! throws if the click arrives after the fragment is detached.
        PostCreationNavigatorImpl(owner.activity!!).openForPage(owner.page)
    }
}
