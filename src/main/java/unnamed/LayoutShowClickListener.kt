package unnamed

import android.view.View

internal class LayoutShowClickListener(private val owner: LayoutHost) : View.OnClickListener {
    override fun onClick(v: View) {
        // Retry: the footer shows its progress again and the next page is requested.
        owner.psf.progress?.showProgress()
        owner.psf.presenter.loadMore()
    }
}
