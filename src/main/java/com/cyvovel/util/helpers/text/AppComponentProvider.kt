/*
 * Each invocation creates a new MentionCountApi from the app component's Retrofit instance.
 */
package com.cyvovel.util.helpers.text

import com.cyvovel.application.App
import unnamed.MentionCountApi

internal object AppComponentProvider: () -> MentionCountApi {

    override fun invoke(): MentionCountApi {
        return App.component.retrofit.create(MentionCountApi::class.java)

    }
}
