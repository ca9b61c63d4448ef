/*
 * On click, makes the factory holder's loading view visible if one exists, reading the holder
 * again at every click.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout

internal class ShowLayoutClickListener(private val factory: RetryViewFactory) : View.OnClickListener {

    override fun onClick(view: View?) {
        val loadingView: LinearLayout? = factory.holder.loadingView
        if (loadingView != null) {
            loadingView.visibility = View.VISIBLE
        }
    }
}
