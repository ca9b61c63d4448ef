package com.cyvovel.component.profile

import unnamed.AppInjector

/**
 * Ignores the injector and builds a new presenter from the arguments on every call.
 */
internal object ProfileFeedModelFactory : (AppInjector, ProfileArguments) -> ProfilePresenter {

    override fun invoke(injector: AppInjector, params: ProfileArguments): ProfilePresenter {
        return ProfilePresenter(params)
    }
}
