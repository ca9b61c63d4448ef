/*
 * Kodein type token that carries the generic type PostCreationPresenter2 for dependency lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.TypeReference

class PostCreationPresenterRef : TypeReference<PostCreationPresenter2>()
