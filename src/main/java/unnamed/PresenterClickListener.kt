/*
 * Tells the fragment's activity callback that the fast picker was clicked; the callback must be
 * set by then.
 */
package unnamed

import android.view.View

class PresenterClickListener(private val owner: EmojiFastPickerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.activityCallback!!.onFastPickerClicked()
    }
}
