package com.cyvovel.component.feedback

import unnamed.AppKodein

internal object FeedbackTargetFactory : (AppKodein) -> FeedbackSubmitter {
    override fun invoke(kodein: AppKodein): FeedbackSubmitter {
        // The container argument is unused; each call returns a new submitter.
        return FeedbackSubmitter()
    }
}
