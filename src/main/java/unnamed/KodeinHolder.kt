package unnamed

import com.github.salomonbrys.kodein.Kodein

object KodeinHolder {

    /**
     * The getter builds a new Kodein.f on every read, never cached.
     */
    val kodeinConfig: Kodein.f
        get() = Kodein.f(
            init = KodeinModuleConfig)
}
