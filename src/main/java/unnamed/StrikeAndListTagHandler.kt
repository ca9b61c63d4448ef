/*
 * Handles strikethrough and list tags while HTML is converted into an Editable, returning true for
 * the tags it handles and false for all others. Strike tags leave a zero-length mark span when
 * they open and turn it into a ranged StrikethroughSpan when they close. ul and ol only record the
 * list type, and ol also its start number; li then writes a bullet or number for the current type.
 */
package unnamed

import android.text.Editable
import android.text.Spannable
import android.text.style.StrikethroughSpan
import org.xml.sax.Attributes

class StrikeAndListTagHandler : HtmlTagHandler {
    private var listType: String? = null
    /**
     * Toggled by every li call, opening or closing. In well-formed input only the opening tag
     * writes a marker, and the closing one re-arms the next item.
     */
    private var firstItem = true
    private var listNumber = 1

    private companion object {
        const val ulTag = "ul"
        const val olTag = "ol"
        const val liTag = "li"
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes): Boolean {
        when {
            // "strike" matches in any case; "s" and "del" match only in lower case.
            tag.equals("strike", ignoreCase = true) || tag == "s" || tag == "del" -> {
                applyStrike(opening, output)
                return true
            }
            tag == ulTag -> {
                listType = ulTag
                return true
            }
            tag == olTag -> {
                listType = olTag
                if (opening) {
                    // A null or non-integer start falls back to 1; start="3" numbers the items 3.,
                    // 4., and so on.
                    val s = attributes.getValueByName("start") ?: "1"
                    val start = s.toIntOrNull() ?: 1
                    listNumber = start
                }
                return true
            }
            tag == liTag -> {
                var lastCharIsNewLine = false
                // A newline goes before the marker unless the output already ends in one; empty
                // output also gets the newline.
                if (output.isNotEmpty()) {
                    val lastChar = output[output.length - 1]
                    lastCharIsNewLine = lastChar == '\n'
                }
                if (listType == ulTag) {
                    if (firstItem) {
                        if (lastCharIsNewLine) {
                            output.append("•  ")
                        } else {
                            output.append("\n•  ")
                        }

                        firstItem = false
                    } else {
                        firstItem = true
                    }
                } else {
                    // Any listType other than ul, including null before any list tag, numbers the
                    // item.
                    if (firstItem) {
                        if (lastCharIsNewLine) {
                            output.append(listNumber.toString() + ". ")
                        } else {
                            output.append("\n" + listNumber + ". ")
                        }

                        firstItem = false
                        listNumber++
                    } else {
                        firstItem = true
                    }
                }
                return true
            }
        }
        return false
    }

    private fun applyStrike(opening: Boolean, editable: Editable) {
        val len = editable.length
        if (opening) {
            editable.setSpan(StrikethroughSpan(), len, len, Spannable.SPAN_MARK_MARK)
        } else {
            val obj = findStrikeSpan(editable, StrikethroughSpan::class.java)

            val where = editable.getSpanStart(obj)
            editable.removeSpan(obj)
            // An empty strike range gets no span, though the mark is still removed.
            if (where != len) {
                editable.setSpan(StrikethroughSpan(), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun findStrikeSpan(editable: Editable, kind: Class<*>): Any? {
        val spans = editable.getSpans(0, editable.length, kind)
        if (spans.isEmpty()) {
            return null
        }

        // Searches from the end for the latest mark, so nested strike tags close innermost first.
        for (i in spans.size downTo 1) {
            if (editable.getSpanFlags(spans[i - 1]) == Spannable.SPAN_MARK_MARK) {
                return spans[i - 1]
            }
        }
        return null
    }
}
