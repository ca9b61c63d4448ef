/*
 * Supplies an ApiService on each call by asking the application component's service factory;
 * App.appContext must be an App.
 */
package unnamed

import com.cyvovel.application.App

internal object ApiServiceProvider : Function0<ApiService> {
    override operator fun invoke(): ApiService =
            (App.appContext as App).component.serviceFactory().create(ApiService::class.java)
}
