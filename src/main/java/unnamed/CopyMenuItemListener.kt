/*
 * Copies the given text to the clipboard when the popup's copy item is chosen.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.cyvovel.pro.R
import com.cyvovel.util.helpers.text.TextHelper

internal class CopyMenuItemListener(private val view: View, private val text: String) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.copy -> TextHelper.copyToClipboard(view.context, text)
        }

        // This returns true for every item, so other items are also reported as handled with no
        // action.
        return true
    }
}
