/*
 * Supplies functions that decorate a loader intent; each one wraps a group action in a delegate
 * extra built by loaderIntentBuilder.
 */
package unnamed

import android.content.Intent
import com.cyvovel.application.GroupSaveAction
import com.cyvovel.component.loader.LoaderIntentBuilder

class GroupLoaderIntents(
    private val loaderIntentBuilder: LoaderIntentBuilder = LoaderIntentBuilder()
) : EventLauncherFactory {

    /**
     * GroupSaveAction is given the group id and false.
     */
    fun getGroupLoaderAction(groupId: String): (Intent) -> Unit = loaderIntentBuilder.createDelegateExtra(GroupSaveAction(groupId, false))

    fun getGroupChatAction(groupId: String): (Intent) -> Unit = loaderIntentBuilder.createDelegateExtra(GroupOpenAction(groupId))
}
