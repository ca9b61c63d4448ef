/*
 * Builds the list footer. A new progress view is stored on the fragment, given a retry listener
 * and returned. This needs an attached context.
 */
package unnamed

import android.view.View
import com.cyvovel.ui.component.ListProgressView

class LayoutHost(internal val psf: PhotoStreamFragment) : HeaderFooterAdapter.FooterProvider() {

  override fun createView(): View = psf.also {
    it.progress = ListProgressView.create(it.context!!)
    it.progress!!.setRetryClickListener(LayoutShowClickListener(this))
  }.progress!!
}
