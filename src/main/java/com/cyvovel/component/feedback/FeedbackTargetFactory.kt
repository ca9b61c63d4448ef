/*
 * Provider function for Kodein that ignores its argument and builds a new FeedbackSubmitter on
 * each call.
 */
package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object FeedbackTargetFactory : (NoArgBindingKodein) -> FeedbackSubmitter {
    override fun invoke(kodein: NoArgBindingKodein): FeedbackSubmitter {
        return FeedbackSubmitter()
    }
}
