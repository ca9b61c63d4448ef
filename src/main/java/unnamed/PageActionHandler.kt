/*
 * Turns a page action into the Completable that removes the given emojis through
 * PageModerationApi. The sealed PageAction has three cases, all sharing userId and pageId, and
 * execute picks the API call by case.
 */
package unnamed

import io.reactivex.Completable

class PageActionHandler(private val pageAdministrationService: PageModerationApi) : Converter<PageActionHandler.PageAction, Completable> {

    /**
     * Comment and Reply both go to deleteEmojisForComment with their own id and no pageId. Only
     * Post passes pageId and postId. The when is exhaustive over the sealed class, so a new case
     * needs a branch here.
     */
    override fun execute(input: PageAction): Completable {
        return when (input) {
            is PageAction.Comment -> pageAdministrationService.deleteEmojisForComment(input.commentId, input.userId, input.emojis)
            is PageAction.Reply -> pageAdministrationService.deleteEmojisForComment(input.replyId, input.userId, input.emojis)
            is PageAction.Post -> pageAdministrationService.deleteEmojisForPost(input.pageId, input.postId, input.userId, input.emojis)
        }
    }

    /**
     * The constructor parameters are not stored. Each subclass supplies userId and pageId by
     * overriding the abstract properties.
     */
    sealed class PageAction(pageId: String, userId: String) {
        abstract val userId: String
        abstract val pageId: String

        data class Post(override val userId: String,
                        override val pageId: String,
                        val emojis: Collection<String>,
                        val postId: String) : PageAction(pageId, userId)

        data class Reply(override val userId: String,
                         override val pageId: String,
                         val emojis: Collection<String>,
                         val replyId: String) : PageAction(pageId, userId)

        data class Comment(override val userId: String,
                           override val pageId: String,
                           val emojis: Collection<String>,
                           val commentId: String) : PageAction(pageId, userId)
    }
}
