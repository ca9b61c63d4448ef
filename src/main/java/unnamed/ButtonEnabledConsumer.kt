/*
 * Shows or hides the fragment's Next button from a boolean, and ignores the value if the fragment
 * has no view yet or the button is missing.
 */
package unnamed

import android.widget.Button
import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible

internal class ButtonEnabledConsumer<T>(private val view: CreatePageNameFragment) : ValueConsumer<Boolean> {

    override fun accept(notEmpty: Boolean) {
        val btnNext = view.view?.findViewById<Button>(ViewIds.btnNext)
        btnNext?.setVisible(notEmpty)
    }
}
