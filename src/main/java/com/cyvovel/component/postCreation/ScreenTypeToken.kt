package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.w

/**
 * Concrete subclass used as the result-type token in PostCreationKodeinConfig's factory binding.
 */
class ScreenTypeToken : w<PostCreationPresenter2>()
