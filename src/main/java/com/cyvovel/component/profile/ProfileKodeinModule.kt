/*
 * A Kodein module that works as a builder function: invoking it with a Kodein.Builder binds
 * ProfilePresenter to a factory created from ProfileFeedModelFactory.
 */
package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory

object ProfileKodeinModule : (Kodein.Builder) -> Unit
{
    private fun configure(receiver: Kodein.Builder) {
        val typeBinder = receiver.bind<ProfilePresenter>()
        typeBinder with receiver.factory(ProfileFeedModelFactory)
    }

    override operator fun invoke(builder: Kodein.Builder) {
        configure(receiver = builder)
    }
}
