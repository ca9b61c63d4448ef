package unnamed

import java.util.Locale

val String.defaultToUpperCase: String
    get() = toUpperCase(Locale.ENGLISH)
