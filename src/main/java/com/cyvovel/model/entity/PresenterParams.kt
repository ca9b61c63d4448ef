/*
 * Pairs a poll listener view with an action callback router.
 */
package com.cyvovel.model.entity

import unnamed.ActionCallback
import unnamed.PollListener

data class PresenterParams(val view: PollListener, val router: ActionCallback)
