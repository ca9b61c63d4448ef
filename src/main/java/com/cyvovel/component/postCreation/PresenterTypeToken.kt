package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.TypeReference

/**
 * Concrete subclass that fixes the type argument to PostCreationPresenter2.
 */
class PresenterTypeToken : TypeReference<PostCreationPresenter2>()
