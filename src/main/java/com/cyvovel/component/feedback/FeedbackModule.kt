/*
 * Builds a Kodein module holding the bindings that FeedbackKodeinConfig registers.
 */
package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.Kodein

object FeedbackModule {

    fun createModule() = Kodein.Module { FeedbackKodeinConfig.configure(this) }

}
