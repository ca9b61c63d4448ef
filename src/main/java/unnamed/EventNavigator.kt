/*
 * Opens event screens. invoke starts EventActivity directly with an already loaded event and its
 * group. The two id-based methods instead hand the id to the LoaderLauncher with an
 * EventLoadAction whose flag is true for a public id and false for a plain id. Both methods use
 * the id itself as the loader's key.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyvovel.application.EventLoadAction
import com.cyvovel.component.loader.LoaderLauncher
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.EventActivity

interface EventNavigator : ContextSource {
    operator fun invoke(event: Event, group: Group)
    fun openEventByPublicId(eventPublicId: String)
    fun openEventById(eventId: String)
}

class EventNavigatorImpl(context: Context, private val loaderNavigator: LoaderLauncher) : ContextHolder(context), EventNavigator {
    /**
     * Renamed on the JVM so this private getter does not clash with the getContext() inherited
     * from ContextHolder.
     */
    @get:JvmName("heldContext")
    private val context: Context
        get() = getContext()

    override operator fun invoke(event: Event, group: Group) {
        val intent = Intent(context, EventActivity::class.java)
        // The keys differ in case: "Event" is capitalised while "group" is not.
        intent.putToHeap("Event", event)
        intent.putToHeap("group", group)

        context.startActivity(intent)
        val activity = context as? Activity
    }

    override fun openEventByPublicId(eventPublicId: String) {
        loaderNavigator.openLoader(eventPublicId, EventLoadAction(eventPublicId, true))
    }

    override fun openEventById(eventId: String) {
        loaderNavigator.openLoader(eventId, EventLoadAction(eventId, false))
    }
}
