/*
 * Maps any emitted item to the trimmed text of the fragment's name field. It returns an empty
 * string when the view or the text is missing.
 */
package unnamed

import io.reactivex.functions.Function

import android.widget.EditText
import com.cyvovel.ViewIds

internal class TrimmedNameMapper(private val dialog: CreatePageNameFragment) : Function<Any, String> {
    override fun apply(it: Any): String {
        val editText = dialog.view?.findViewById<EditText>(ViewIds.etName)
        return if (editText != null) {
            editText.text?.toString()?.trim() ?: ""
        } else ""
    }
}
