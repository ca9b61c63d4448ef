/*
 * Captures PostCreationParams as a runtime type for Kodein; the suppressions allow subclassing
 * TypeReference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.TypeReference

class ParamsTypeToken : TypeReference<PostCreationParams>()
