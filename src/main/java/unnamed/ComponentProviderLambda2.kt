package unnamed

import com.github.salomonbrys.kodein.k

/**
 * Looks up the activity's Kodein container on every invocation rather than caching it.
 */
internal class ComponentProviderLambda2(private val activity: KodeinAppCompatActivity) : () -> k {
    override fun invoke(): k {
        return KodeinAppCompatActivity.kodeinOf(this.activity)
    }
}
