package unnamed

import android.view.View

/**
 * Ignores the clicked view and has the presenter dismiss all alerts (the dismiss-all row).
 */
class DismissAllClickListener(private val owner: GroupAlertsView) : View.OnClickListener {

  override fun onClick(view: View?) {
    owner.presenter.dismissAll()
  }

}
