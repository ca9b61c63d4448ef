package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.w

/**
 * Concrete subclass that fixes the type argument to PostCreationPresenter2.
 */
class PresenterTypeToken : w<PostCreationPresenter2>()
