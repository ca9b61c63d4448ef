/*
 * Supplies the owner's list footer: it creates a ListProgressView, stores it in
 * owner.progressDialog, hides its progress and returns that same view.
 */
package unnamed

import android.view.View
import com.cyvovel.ui.component.ListProgressView

class ComponentViewFactory internal constructor(private val owner: UserEmojiListFragment) :
        HeaderFooterAdapter.FooterProvider() {

    override fun createView(): View {
        owner.progressDialog = ListProgressView.create(owner.activity)
        owner.progressDialog?.hideProgress()
        return owner.progressDialog!!
    }
}
