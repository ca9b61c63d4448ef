/*
 * A Kodein factory that builds a new ProfilePresenter from the given ProfileArguments on every
 * call, without using the injector.
 */
package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ProfileFeedModelFactory : (BindingKodein, ProfileArguments) -> ProfilePresenter {

    override fun invoke(injector: BindingKodein, params: ProfileArguments): ProfilePresenter {
        return ProfilePresenter(params)
    }
}
