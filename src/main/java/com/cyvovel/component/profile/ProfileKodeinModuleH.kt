/*
 * Subclassing captures ProfileArguments as a full generic type token for Kodein bindings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.TypeReference

class ProfileKodeinModuleH : TypeReference<ProfileArguments>()
