package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.Kodein

import unnamed.FactoryBinding

object PostCreationKodeinConfig {
    /**
     * Binds PostCreationPresenter2 via a factory that takes PostCreationParams and delegates to
     * ParamsToDataMapper.
     */
    fun configure(builder: Kodein.b) {
        builder.a(PresenterTypeToken(), null, null).a(
            FactoryBinding(ParamsTypeToken(), ScreenTypeToken(), ParamsToDataMapper)
        )
    }
}
