package unnamed

import android.view.View

internal class FooterRetryClickListener(
    private val remoteViewsFactory: RetryViewProvider
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Progress shows only if the footer exists; the retry runs regardless.
        remoteViewsFactory.owner.footerProgress?.showProgress()
        remoteViewsFactory.owner.presenter.loadNextPage()
    }
}
