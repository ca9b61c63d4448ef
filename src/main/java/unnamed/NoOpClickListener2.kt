/*
 * Click listener whose handler does nothing with the clicked view.
 */
package unnamed

import android.view.View

object NoOpClickListener2 : View.OnClickListener {
  override fun onClick(view: View?) {}
}
