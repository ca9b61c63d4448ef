/*
 * Runs every entry of builder.c() on kodein, then gives each builder.b() value a Wh made from
 * kodein.b(), its key and 0.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein

internal class KodeinModuleInitializer(
    private val kodein: ai,
    private val builder: Kodein.b
) : () -> Unit {

    override fun invoke() {
        for (e in builder.c()) {
            e.invoke(kodein)
        }
        for (pair in builder.b()) {
            val (key, value) = pair
            value(Wh(kodein.b(), key, 0))
        }
    }
}
