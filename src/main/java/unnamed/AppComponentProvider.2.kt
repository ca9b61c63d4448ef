package unnamed

import com.cyvovel.application.App

/** Provides the post data source of the application component. */
internal object AppComponentProvider : () -> PostDataSource {
    override fun invoke(): PostDataSource {
        // Reads the component on each call; throws ClassCastException if the application context
        // is not App.
        return (App.requireAppContext() as App).component.postDataSource
    }
}
