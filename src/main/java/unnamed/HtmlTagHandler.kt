package unnamed

import android.text.Editable
import org.xml.sax.Attributes

/**
 * Lets HTML parsing code handle opening and closing tags by writing into an Editable.
 */
interface HtmlTagHandler {
  fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes): Boolean
}
