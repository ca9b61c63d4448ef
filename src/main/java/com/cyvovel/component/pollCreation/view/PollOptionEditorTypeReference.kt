/*
 * Kodein type token for PollOptionEditor. The file-level suppressions let it extend TypeReference
 * despite that class's visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.pollCreation.view

import com.github.salomonbrys.kodein.TypeReference
import unnamed.PollOptionEditor

class PollOptionEditorTypeReference : TypeReference<PollOptionEditor>()
