package unnamed

import com.cyvovel.application.App

internal object OpProvider: () -> CommentDataSource {
    override fun invoke(): CommentDataSource {
        val injector = App.companion.getInjector()
        // Throws ClassCastException if the injector is not the App.
        return (injector as App).component.commentDataSource()
    }

}
