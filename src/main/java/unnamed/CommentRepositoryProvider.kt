/*
 * Supplies the CommentRepository from the application component on every invocation.
 */
package unnamed

import com.cyvovel.application.App

internal object CommentRepositoryProvider : Function0<CommentRepository> {
    override operator fun invoke(): CommentRepository = App.component.provideCommentRepository()
}
