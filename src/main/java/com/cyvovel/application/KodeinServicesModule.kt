package com.cyvovel.application

import com.github.salomonbrys.kodein.Kodein
import com.cyvovel.component.feedback.FeedbackModule
import com.cyvovel.component.postCreation.PostCreationModules
import com.cyvovel.component.profile.ProfileModule
import unnamed.CommonModule
import unnamed.InvitationDialogs
import unnamed.KodeinHolder
import unnamed.KodeinModules

internal object KodeinServicesModule : Function1<Kodein.b, Unit> {
    override fun invoke(p1: Kodein.b) {
        configure(p1)
    }

    /**
     * Adds each service module to the builder one after another. A new module needs its own line
     * here.
     */
    fun configure(builder: Kodein.b) {
        builder.a(InvitationDialogs.createModule())
        builder.a(ProfileModule.createModule())
        builder.a(PostCreationModules.createModule())
        builder.a(FeedbackModule.createModule())
        builder.a(KodeinHolder.createModule())
        builder.a(CommonModule.createModule())
        builder.a(KodeinModules.createModule())
    }
}
