/*
 * Zero-argument function that fetches the GroupRepository from the application component on every
 * invoke.
 */
package unnamed

import com.cyvovel.application.App
import kotlin.jvm.internal.Lambda

internal object GroupRepositoryProvider : Lambda<GroupRepository>(0), Function0<GroupRepository> {

    override fun invoke(): GroupRepository {
        return App.component.provideGroupRepository()
    }
}
