/*
 * Zero-argument function that fetches the PostDataSource from the application component on every
 * invoke.
 */
package unnamed

import com.cyvovel.application.App
import kotlin.jvm.internal.Lambda

internal object ComponentProviderLambda : Lambda<PostDataSource>(0), Function0<PostDataSource> {

    override fun invoke(): PostDataSource {
        return App.component.providePostDataSource()
    }
}
