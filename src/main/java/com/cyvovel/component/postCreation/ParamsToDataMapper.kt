package com.cyvovel.component.postCreation

import unnamed.AppInjector
import unnamed.PostCreationPresenterCache

object ParamsToDataMapper : Function2<AppInjector, PostCreationParams, PostCreationPresenter2> {
    /**
     * The injector is not used; every call builds the presenter from params.
     */
    override fun invoke(injector: AppInjector, params: PostCreationParams): PostCreationPresenter2 = PostCreationPresenterCache.create(params)
}
