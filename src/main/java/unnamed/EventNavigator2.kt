/*
 * Opens a group's event list from the held context: the implementation starts EventTabActivity
 * with the group passed as the "group" extra.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyvovel.component.eventLists.ui.EventTabActivity
import com.cyvovel.component.loader.LoaderLauncher
import com.cyvovel.model.entity.group.Group

/** Opens a group's event list. */
interface EventNavigator2 : ContextSource {
    fun openEvents(group: Group)
}

class EventNavigator2Impl : ContextHolder, EventNavigator2 {

    private val loaderNavigator: LoaderLauncher

    constructor(context: Context, loaderNavigator: LoaderLauncher) : super(context) {
        this.loaderNavigator = loaderNavigator
    }

    /**
     * Given another JVM name so its getter does not clash with the inherited getContext() that it
     * reads.
     */
    @get:JvmName("heldContext")
    private val context: Context
        get() = getContext()

    override fun openEvents(group: Group) {
        val intent = Intent(context, EventTabActivity::class.java)
        intent.putExtra("group", group)
        context.startActivity(intent)
        val activity = context as? Activity
    }
}
