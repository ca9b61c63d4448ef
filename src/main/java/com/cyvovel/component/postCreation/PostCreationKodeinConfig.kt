/*
 * Registers a factory binding so that, given PostCreationParams, Kodein produces a
 * PostCreationPresenter2 through ParamsToDataMapper, with a null tag and null override setting.
 */
package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.Kodein

import com.github.salomonbrys.kodein.bindings.FactoryBinding

object PostCreationKodeinConfig {
    fun configure(builder: Kodein.Builder) {
        builder.Bind(PresenterTypeToken(), null, null).with(
            FactoryBinding(ParamsTypeToken(), ScreenTypeToken(), ParamsToDataMapper)
        )
    }
}
