/*
 * Kodein builder function. invoke delegates to configure, which imports app.config and allows it
 * to override existing bindings.
 */
package com.cyvovel.application

import com.github.salomonbrys.kodein.Kodein

internal class KodeinAppModule(private val app: App) : Function1<Kodein.Builder, Unit> {
    override fun invoke(p1: Kodein.Builder) {
        configure(p1)
    }

    fun configure(builder: Kodein.Builder) {
        builder.import(app.config, true)
    }
}
