/*
 * Factory function for the presenter binding: it ignores the injector and delegates to
 * PostCreationPresenterCache.getOrCreatePresenter with the params.
 */
package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.bindings.BindingKodein
import unnamed.PostCreationPresenterCache

object ParamsToDataMapper : Function2<BindingKodein, PostCreationParams, PostCreationPresenter2> {
    override fun invoke(injector: BindingKodein, params: PostCreationParams): PostCreationPresenter2 = PostCreationPresenterCache.getOrCreatePresenter(params)
}
