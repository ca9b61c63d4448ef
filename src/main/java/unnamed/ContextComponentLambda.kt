package unnamed

import android.content.Context
import com.cyvovel.application.App
import kotlin.jvm.internal.Lambda

internal object GroupRepositoryProvider : Lambda<GroupRepository>(0), Function0<GroupRepository> {

    override fun invoke(): GroupRepository {
        val context: Context? = App.getContext()
        // The application context must be App, otherwise this cast throws.
        return (context as App).getMainComponent().groupRepository()
    }
}
