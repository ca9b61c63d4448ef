/*
 * Kodein type token that carries the generic type PostCreationParams for dependency lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.TypeReference

class PostCreationStateRef : TypeReference<PostCreationParams>()
