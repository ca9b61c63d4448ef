/*
 * Supplies the Kodein container of the given activity each time it is invoked.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein

internal class ComponentProviderLambda2(private val activity: KodeinAppCompatActivity) : () -> Kodein {
    override fun invoke(): Kodein {
        return KodeinAppCompatActivity.kodeinOf(this.activity)
    }
}
