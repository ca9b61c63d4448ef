package unnamed

import android.text.Editable
import android.widget.TextView

/** A search field after its text changed: the field and its new text (the Editable may be null). */
abstract class SearchItem {
    abstract fun view(): TextView

    abstract fun editable(): Editable?

    /** The text typed so far; empty when there is none. */
    val text: CharSequence
        get() = editable() ?: ""
}
