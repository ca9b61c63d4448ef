/*
 * Forwards a boolean toggle to the presenter's setPublicPost.
 */
package com.cyvovel.component.postSharing

internal class IncludeOriginalPostReference(private val view: PostSharingView) : (Boolean) -> Unit {

    override fun invoke(enable: Boolean) = view.setPublicPost(enable)
}
