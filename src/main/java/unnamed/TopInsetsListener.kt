/*
 * Pads a view's top by the system window's top inset, zeroes its other padding, and returns the
 * insets unconsumed.
 */
package unnamed

import android.view.View
import android.view.WindowInsets

object TopInsetsListener : View.OnApplyWindowInsetsListener {

  override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
    v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
    return insets
  }
}
