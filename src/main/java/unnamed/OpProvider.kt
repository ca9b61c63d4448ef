/*
 * Singleton function object that returns the app component's CommentRepository on each invocation.
 */
package unnamed

import com.cyvovel.application.App

internal object OpProvider: () -> CommentRepository {
    override fun invoke(): CommentRepository {
        return App.component.provideCommentRepository()
    }

}
