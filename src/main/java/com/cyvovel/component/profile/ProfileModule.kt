/*
 * Exposes a Kodein module that imports one initialised by ProfileKodeinModule.
 */
package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.Kodein

object ProfileModule {
    fun module() = Kodein.Module {
        import(Kodein.Module(init = ProfileKodeinModule))
    }
}
