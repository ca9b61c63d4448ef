package unnamed

import android.content.Intent

/**
 * Base of the builders that fill a LoaderActivity intent for one kind of target; each builder
 * overrides the targets it opens.
 */
interface EventLauncherFactory {
    fun createEventLauncher(eventId: String): (Intent) -> Unit =
        throw UnsupportedOperationException("${javaClass.simpleName} opens no events")

    fun getPageIntent(pageId: String): (Intent) -> Unit =
        throw UnsupportedOperationException("${javaClass.simpleName} opens no pages")
}
