/*
 * Builds a new PostMediaService from the application's Retrofit instance on each call.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.application.App
import unnamed.PostMediaService

internal object PresenterProviderLambda : () -> PostMediaService {
	override fun invoke(): PostMediaService =
			App.component.retrofit.create(PostMediaService::class.java)
}
