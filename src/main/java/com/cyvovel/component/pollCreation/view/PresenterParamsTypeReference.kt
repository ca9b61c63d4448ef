/*
 * Kodein type token for PresenterParams. The suppressions let this file extend TypeReference
 * despite that class's visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.pollCreation.view

import com.github.salomonbrys.kodein.TypeReference
import com.cyvovel.model.entity.PresenterParams

class PresenterParamsTypeReference : TypeReference<PresenterParams>()
