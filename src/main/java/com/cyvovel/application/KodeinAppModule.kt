package com.cyvovel.application

import com.github.salomonbrys.kodein.Kodein

/**
 * Feeds the configuration built by App into the Kodein builder.
 */
internal class KodeinAppModule(private val app: App) : Function1<Kodein.b, Unit> {
    override fun invoke(p1: Kodein.b) {
        configure(p1)
    }

    fun configure(builder: Kodein.b) {
        builder.a(app.createKodeinConfig(), true)
    }
}
