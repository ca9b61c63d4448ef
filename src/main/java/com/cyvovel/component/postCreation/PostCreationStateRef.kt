package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.w

/**
 * Fixes the type argument of w to PostCreationParams and adds nothing else.
 */
class PostCreationStateRef : w<PostCreationParams>()
