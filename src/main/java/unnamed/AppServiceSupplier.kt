/*
 * Each call fetches the post data source from the app component.
 */
package unnamed

import com.cyvovel.application.App

internal object AppServiceSupplier : () -> PostDataSource { override fun invoke() = App.component.providePostDataSource() }
