package unnamed

import com.github.salomonbrys.kodein.Kodein

object KodeinHolder {

    /**
     * Builds a new Kodein.Module on every call, never cached.
     */
    fun createModule(): Kodein.Module = Kodein.Module(
            init = KodeinModuleConfig)
}
