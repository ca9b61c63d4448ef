/*
 * Creates a launcher for an event by id, which fills an intent with a delegate extra that loads
 * that event.
 */
package unnamed

import android.content.Intent
import com.cyvovel.application.EventLoadAction
import com.cyvovel.component.loader.LoaderIntentBuilder

class EventLauncher(private val loaderIntentBuilder: LoaderIntentBuilder = LoaderIntentBuilder()) : EventLauncherFactory {
    override fun createEventLauncher(eventId: String): (Intent) -> Unit {
        return loaderIntentBuilder.createDelegateExtra(EventLoadAction(eventId, false))
    }
}
