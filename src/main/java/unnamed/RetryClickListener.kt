package unnamed

import android.view.View

/**
 * Ignores the clicked view and asks the presenter to reload.
 */
class RetryClickListener(private val owner: GroupAlertsView) : View.OnClickListener {

  override fun onClick(view: View?) {
    owner.presenter.reload()
  }

}
