package com.cyvovel.component.postCreation

import io.reactivex.functions.Action

internal class MediaLoadCompletionAction(private val presenterHolder: PostCreationPresenter) : Action {

    override fun run() {
        presenterHolder.view.showPostType(AttachmentItem(PostCreationConstants.MEDIA_LOADED))

        // isUploading is cleared before a pending post is resubmitted below.
        presenterHolder.isUploading = false

        // A post requested while the media was still loading is sent now
        if (presenterHolder.isPostPending) {
            presenterHolder.handleAction(PostCreationConstants.SUBMIT_POST)
        }
    }
}
