/*
 * Packs comment-target parameters into a CommentTarget and returns the LoaderIntentBuilder's
 * delegate-extra function, which applies that target to an Intent when invoked.
 */
package unnamed

import android.content.Intent
import com.cyvovel.component.loader.LoaderIntentBuilder

class LoaderIntentProvider(private val loaderIntentBuilder: LoaderIntentBuilder = LoaderIntentBuilder()) : LoaderIntentFactory {

    /**
     * Only parentObjectId has a default, so callers must pass every other argument.
     */
    fun createLoaderIntent(
        eventId: String?,
        recipientName: String?,
        parentObjectId: String? = "",
        eventPublicId: String?,
        parentCommentId: String?,
        isPrivate: Boolean?,
        replyCommentId: String?,
        selectedCommentId: String?): (Intent) -> Unit {
        // CommentTarget takes arguments in a different order from this method: eventPublicId and
        // isPrivate come before parentObjectId, and recipientName comes last.
        return loaderIntentBuilder.createDelegateExtra(CommentTarget(eventId, eventPublicId, isPrivate, parentObjectId, parentCommentId, replyCommentId, selectedCommentId, recipientName))
    }
}
