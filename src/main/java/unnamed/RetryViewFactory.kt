/*
 * Creates a list progress view as the footer and stores it on the fragment as its loading view,
 * replacing any earlier one on each call.
 */
package unnamed

import android.view.View
import com.cyvovel.ui.component.ListProgressView

class RetryViewFactory internal constructor(internal val holder: PhotoStreamGridFragment) : HeaderFooterAdapter.FooterProvider() {
    override fun createView(): View {
            holder.loadingView = ListProgressView.create(holder.context)
            // Retry clicks go to a ShowLayoutClickListener built on this factory.
            holder.loadingView!!.setRetryClickListener(ShowLayoutClickListener(this))
            return holder.loadingView!!
        }
}
