/*
 * Declares moderation calls for a page: deleting a comment, removing a user's emojis from a
 * comment or a post, and banning a user. ResultError has a private constructor, so its cancelled
 * and denied objects are its only instances.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

interface PageModerationApi {

    fun deleteComment(pageId: String, commentId: String): Completable

    fun deleteEmojisForComment(commentId: String, userId: String,
                               emojis: Collection<String>): Completable

    fun deleteEmojisForPost(pageId: String, postId: String, userId: String,
                            emojis: Collection<String>): Completable

    fun banUser(pageId: String, userId: String): Single<Result2<Unit>>

    abstract class ResultError private constructor() : Throwable() {

        object ResultErrorCancelled : ResultError()

        object ResultErrorDenied : ResultError()
    }
}
