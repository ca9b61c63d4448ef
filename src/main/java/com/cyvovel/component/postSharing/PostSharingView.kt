/*
 * Actions a sharing screen can request: setup, activity results, post text and visibility,
 * clearing voice or attachments, picking destinations, posting and teardown.
 */
package com.cyvovel.component.postSharing

import android.content.Intent

interface PostSharingView {

    fun start()
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun setPostText(postText: String)
    fun share(text: String, notifyFeed: Boolean)
    fun setPublicPost(publicPost: Boolean)
    fun clearVoice()
    fun clearAttachment()
    fun openDestinationPicker()
    fun dispose()
}
