/*
 * Returns the value of the first SAX attribute whose local name matches, or null when none does.
 */
package unnamed

import org.xml.sax.Attributes

fun Attributes.getValueByName(name: String): String? {
    for (i in 0 until length) {
        if (name == getLocalName(i))
            return getValue(i)
    }
    return null
}
