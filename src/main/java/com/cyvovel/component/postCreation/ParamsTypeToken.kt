package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.w

/**
 * Concrete subclass that fixes the type argument to PostCreationParams.
 */
class ParamsTypeToken : w<PostCreationParams>()
