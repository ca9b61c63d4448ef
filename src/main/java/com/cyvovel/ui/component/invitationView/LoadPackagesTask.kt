package com.cyvovel.ui.component.invitationView

import unnamed.Gfa
import unnamed.Lia
import unnamed.zfa

internal class LoadPackagesTask(val view: InvitationView) : Runnable {
    override fun run() {
        // Pairs the package scan with the consumer that replaces the loading views.
        zfa.b(PackagesLoader(this))
                .b(Lia.b())
                .a(Gfa.a())
                .d(PackageIconsConsumer(this))
    }
}
