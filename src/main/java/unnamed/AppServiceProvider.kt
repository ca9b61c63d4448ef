/*
 * Supplies the PostDataSource from the application component whenever it is invoked.
 */
package unnamed

import com.cyvovel.application.App

internal object AppServiceProvider : () -> PostDataSource {
    override fun invoke() = App.component.providePostDataSource()
}
