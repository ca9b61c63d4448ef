package unnamed

import com.github.salomonbrys.kodein.Kodein

object KodeinHolder {

    /**
     * The getter builds a new Kodein.Module on every read, never cached.
     */
    val kodeinConfig: Kodein.Module
        get() = Kodein.Module(
            init = KodeinModuleConfig)
}
