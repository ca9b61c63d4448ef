/*
 * Singleton supplier that fetches the page repository from the application component on each call.
 */
package unnamed

import com.cyvovel.application.App

internal object PageRepositoryProvider : () -> PageRepository {

    override fun invoke(): PageRepository = App.component.providePageRepository()

}
