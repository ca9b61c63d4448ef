package unnamed

import com.cyvovel.application.App

internal object ServiceProvider : () -> CommentRepository {
    override fun invoke(): CommentRepository {
        // The locator is queried on every invocation, so this never keeps its own reference.
        return App.serviceLocator.getCommentRepository()
    }
}
