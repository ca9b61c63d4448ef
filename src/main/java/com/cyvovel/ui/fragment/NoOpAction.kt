package com.cyvovel.ui.fragment

import unnamed.Action

/**
 * Shared stateless Action whose run has no effect.
 */
object NoOpAction : Action {
    override fun run() {}
}
