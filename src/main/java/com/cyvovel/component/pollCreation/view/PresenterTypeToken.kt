@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.pollCreation.view

import com.github.salomonbrys.kodein.TypeReference
import unnamed.PollCreationPresenter

/**
 * Type token under which the poll creation presenter factory is bound.
 */
class PresenterTypeToken : TypeReference<PollCreationPresenter>()
