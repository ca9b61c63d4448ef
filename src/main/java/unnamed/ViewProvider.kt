/*
 * Header provider that returns the header view held by the owner's owner.
 */
package unnamed

import android.view.View

internal class ViewProvider(private val owner: PageUpdateReceiver) : HeaderViewHelper.HeaderProvider {

    override fun createView(): View = owner.owner.headerView

}
