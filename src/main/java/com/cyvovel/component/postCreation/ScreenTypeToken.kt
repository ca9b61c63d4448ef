/*
 * Second runtime key for PostCreationPresenter2, passed as the created type of the factory
 * binding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.TypeReference

class ScreenTypeToken : TypeReference<PostCreationPresenter2>()
