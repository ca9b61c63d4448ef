/*
 * Kodein builder block that registers no bindings, for places requiring a module.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein

val EmptyKodeinModule: Kodein.Builder.() -> Unit
    get() = {
    }
