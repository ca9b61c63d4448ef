package unnamed

import android.view.View
import com.cyvovel.ui.component.ListProgressView

class RetryViewProvider internal constructor(internal val owner: EventListFragment) : HeaderFooterAdapter.FooterProvider() {
    /**
     * Every read builds a new footer view and replaces owner.dialog. Progress is hidden and the
     * retry listener is attached.
     */
    override fun createView(): View {
            owner.dialog = ListProgressView.create(owner.activity!!)
            owner.dialog?.setRetryClickListener(ClickDismissListener(this))
            owner.dialog?.hideProgress()
            return owner.dialog!!
        }
}
