/*
 * Builds PostCreationParams from the activity, which serves both as the BaseActivity and as the
 * PostCreationView.
 */
package com.cyvovel.component.postCreation

class PostCreationParamsFactory(private val activity: PostCreationActivity) : (() -> PostCreationParams) {
    override fun invoke(): PostCreationParams {
        return PostCreationParams(activity.postId, activity.intent, activity, activity)
    }

}
