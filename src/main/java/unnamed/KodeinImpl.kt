/*
 * Kodein implementation whose public container comes from a lazy delegate and whose bindings are
 * applied either at once or later. The private constructor wraps the builder's container in
 * KodeinModule and makes a KodeinModuleInitializer. If runNow is true, that initializer runs
 * immediately; otherwise it is stored in initializer inside a SynchronizedOnceAction with its own
 * fresh lock. The companion accessors let the helper classes read the raw container and read or
 * replace initializer.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinContainer

open class KodeinImpl(private val _container: KodeinContainer) : Kodein {

    // Deferred initialization, set when the builder is not run right away.
    @Volatile
    private var initializer: Function0<Unit>? = null

    override val container: KodeinContainer by lazy(KodeinLazyInitializer(this))

    private constructor(builder: Kodein.Builder, runNow: Boolean) : this(KodeinModule(builder.container)) {
        val function: Function0<Unit> = KodeinModuleInitializer(this, builder)
        if (runNow) {
            function.invoke()
        } else {
            val lock = Any()
            initializer = SynchronizedOnceAction(this, lock, function)
        }
    }

    /**
     * Always passes runNow = true, so with this constructor the bindings are applied during
     * construction.
     */
    constructor(allowSilentOverride: Boolean, init: Kodein.Builder.() -> Unit) : this(
        Kodein.Builder(KodeinContainer.Builder(true, allowSilentOverride, BindingsMap()), ArrayList(), ArrayList(), init),
        true
    )

    // Accessors used by the initializer classes.
    companion object {
        @JvmStatic
        fun getInitializer(kodein: KodeinImpl): Function0<Unit>? {
            return kodein.initializer
        }

        @JvmStatic
        fun getRawContainer(kodein: KodeinImpl): KodeinContainer {
            return kodein._container
        }

        @JvmStatic
        fun setInitializer(kodein: KodeinImpl, initializer: Function0<Unit>?) {
            kodein.initializer = initializer
        }
    }
}
