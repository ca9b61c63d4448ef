/*
 * For a page id, returns an intent-configuring function that the loader intent builder creates
 * around a PageLoadAction for that page.
 */
package unnamed

import android.content.Intent
import com.cyvovel.component.loader.LoaderIntentBuilder

class PageIntentFactory(
    private val loaderIntentBuilder: LoaderIntentBuilder = LoaderIntentBuilder()
) : EventLauncherFactory {
    override fun getPageIntent(pageId: String): (Intent) -> Unit {
        return loaderIntentBuilder.createDelegateExtra(PageLoadAction(pageId))
    }
}
