package unnamed

import android.view.View

internal class LayoutShowClickListener(private val owner: LayoutHost) : View.OnClickListener {
    override fun onClick(v: View) {
        // Retry: the footer shows its progress again and the presenter starts loading again.
        owner.psf.progress?.showProgress()
        owner.psf.presenter.start()
    }
}
