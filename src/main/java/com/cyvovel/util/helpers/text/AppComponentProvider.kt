package com.cyvovel.util.helpers.text

import com.cyvovel.application.App
import unnamed.MentionCountApi

internal object AppComponentProvider: () -> MentionCountApi {

    override fun invoke(): MentionCountApi {
        // The cast throws ClassCastException unless App.injector is an App instance.
        return ((App.injector) as App).component.serviceFactory().create(MentionCountApi::class.java)

    }
}
