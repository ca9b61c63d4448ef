/*
 * Declares an open Kodein binding type that keeps a key and an index and also implements
 * AppInjector.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.h

open class KodeinKeyBinding(
        container: h,
        private val key: Kodein.e<*, *>,
        private val index: Int)
    : ai(container), AppInjector
