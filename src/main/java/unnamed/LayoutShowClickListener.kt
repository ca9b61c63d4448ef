package unnamed

import android.view.View

internal class LayoutShowClickListener(private val owner: LayoutHost) : View.OnClickListener {
    override fun onClick(v: View) {
        // If no layout is found, the click does nothing.
        owner.outer.findLayout()?.visibility = View.VISIBLE
    }
}
