/*
 * Returns the PService held by the application's component each time it is invoked.
 */
package unnamed

import com.cyvovel.application.App

internal object AppServiceProvider2: Function0<PService> {

    override fun invoke(): PService {
        return App.instance.component.pService
    }
}
