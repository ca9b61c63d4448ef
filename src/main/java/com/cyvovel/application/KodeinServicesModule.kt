/*
 * Kodein builder function that assembles the service bindings. invoke delegates to configure,
 * which imports six modules in a fixed sequence: report dialogs, profile, post creation, feedback,
 * KodeinHolder and common. Unlike KodeinAppModule, none of these imports passes an override flag.
 */
package com.cyvovel.application

import com.github.salomonbrys.kodein.Kodein
import com.cyvovel.component.feedback.FeedbackModule
import com.cyvovel.component.postCreation.PostCreationModules
import com.cyvovel.component.profile.ProfileModule
import unnamed.CommonModule
import unnamed.ReportDialogs
import unnamed.KodeinHolder

internal object KodeinServicesModule : Function1<Kodein.Builder, Unit> {
    override fun invoke(p1: Kodein.Builder) {
        configure(p1)
    }

    fun configure(builder: Kodein.Builder) {
        builder.import(ReportDialogs.createKodeinConfig())
        builder.import(ProfileModule.module())
        builder.import(PostCreationModules.createModule())
        builder.import(FeedbackModule.createModule())
        builder.import(KodeinHolder.createModule())
        builder.import(CommonModule.createModule())
    }
}
