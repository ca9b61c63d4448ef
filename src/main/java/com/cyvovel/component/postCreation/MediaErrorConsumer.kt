/*
 * Handles media errors: a FileTooBigException shows a FILE_TOO_BIG item in the view, and every
 * other error is only logged.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.util.exceptions.FileTooBigException
import unnamed.Logger
import unnamed.ValueConsumer

internal class MediaErrorConsumer(private val presenterHolder: PostCreationPresenter) : ValueConsumer<Throwable> {

    override fun accept(error: Throwable) {
        if (error is FileTooBigException) {
			presenterHolder.view.showPostType(AttachmentItem(PostCreationConstants.FILE_TOO_BIG))
        } else {
            Logger.error(error)
        }
    }
}
