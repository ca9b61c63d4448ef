/*
 * Builds loader intent extras for a group: the returned function applies a GroupCacheAction for
 * the given group ID to an Intent, using the injected or default LoaderIntentBuilder.
 */
package unnamed

import android.content.Intent
import com.cyvovel.application.GroupCacheAction
import com.cyvovel.component.loader.LoaderIntentBuilder

class GroupLoaderNavigator(private val loaderIntentBuilder: LoaderIntentBuilder = LoaderIntentBuilder()) : EventLauncherFactory {

    fun buildGroupLoaderIntent(groupId: String): ((Intent) -> Unit) =
            loaderIntentBuilder.createDelegateExtra(GroupCacheAction(groupId))
}
