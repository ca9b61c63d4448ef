/*
 * Upper-cases with a fixed English locale, so the result doesn't depend on the device locale.
 */
package unnamed

import java.util.Locale

fun String.defaultToUpperCase(): String = toUpperCase(Locale.ENGLISH)
