/*
 * Refreshes the search view's adapter when its width changes to a new non-zero value.
 */
package mewe.emoji.ui

import android.view.View
import kotlin.jvm.internal.Ref

internal class SearchLayoutChangeListener(val searchView: EmojiSearchView,
                                 val lastWidth: Ref.IntRef): View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                       oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (searchView.width != 0 && lastWidth.element != searchView.width) {
            lastWidth.element = searchView.width
            // Posted, so the refresh runs after this callback returns; widths 0, 720, 720 refresh
            // once.
            searchView.post(SearchLayoutRunnable(this))
        }
    }
}
