/*
 * Contract for the post-creation presenter. The activity binds a view and an action listener to
 * it, forwards clicks, intents, actions and activity results, and reports destruction through
 * onDestroy.
 */
package com.cyvovel.component.postCreation

import android.content.Intent
import android.os.Bundle

interface PostCreationPresenter2 {

    fun handleRequest(item: AttachmentItem)

    fun setActionListener(actionListener: PostCreationActionListener)

    fun handleIntent(intent: Intent?)

    fun setView(view: PostCreationView)

    /**
     * extra and intent default to null, so a caller may pass only an action id.
     */
    fun handleAction(action: Int, extra: Bundle? = null, intent: Intent? = null )

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onDestroy()

    fun setStatus(text: String, tags: String)

    fun isReady(): Boolean

    fun refresh()

}
