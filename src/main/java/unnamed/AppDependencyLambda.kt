/*
 * Each invocation asks the app component for a comment repository.
 */
package unnamed

import com.cyvovel.application.App

internal object AppDependencyLambda : () -> CommentRepository {

    override fun invoke(): CommentRepository {
        return App.component.provideCommentRepository()
    }

}
