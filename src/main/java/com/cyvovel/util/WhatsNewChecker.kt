package com.cyvovel.util

import com.cyvovel.ui.base.BaseActivity
import unnamed.Gfa
import unnamed.Lia
import unnamed.zfa

object WhatsNewChecker {
    fun checkForUpdate(activity: BaseActivity, force: Boolean) {
        // The subscription is added to activity.disposables, which ties it to this activity.
        activity.disposables.add(zfa.b(WhatsNewCallable(activity)).b(Lia.b())
                .a(Gfa.a()).a(WhatsNewConsumer<Any>(force, activity), ThrowableLogger))
    }
}
