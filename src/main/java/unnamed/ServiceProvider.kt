package unnamed

import com.cyvovel.application.App

internal object ServiceProvider : () -> CommentRepository {
    override fun invoke(): CommentRepository {
        // The component is asked on every invocation, so this never keeps its own reference.
        return App.component.provideCommentRepository()
    }
}
