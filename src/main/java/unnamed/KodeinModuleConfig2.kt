/*
 * Object usable as a Kodein module init block; invoke leaves the builder untouched.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein

// Adds no bindings.
internal object KodeinModuleConfig2 : (Kodein.Builder) -> Unit {
    override fun invoke(bld: Kodein.Builder) {
    }
}
