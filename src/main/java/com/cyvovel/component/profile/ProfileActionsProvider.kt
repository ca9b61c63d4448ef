/*
 * Kodein TypeReference subclass that captures the full type ProfileActions2 through its generic
 * superclass, for type-based binding or lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.TypeReference

class ProfileActionsProvider : TypeReference<ProfileActions2>()
