package unnamed

import android.view.View
import com.cyvovel.ui.component.ListProgressView

class RetryViewProvider internal constructor(internal val owner: EventListFragment) : HeaderFooterAdapter.FooterProvider() {
    /**
     * Every read builds a new footer view and replaces owner.footerProgress. Progress is hidden and the
     * retry listener is attached.
     */
    override fun createView(): View {
            owner.footerProgress = ListProgressView.create(owner.activity!!)
            owner.footerProgress?.setRetryClickListener(FooterRetryClickListener(this))
            owner.footerProgress?.hideProgress()
            return owner.footerProgress!!
        }
}
