/*
 * Opens a page by starting PageActivity from the context held by ContextHolder, passing the page's
 * id and name as extras. The private property's getter is renamed heldContext on the JVM so it
 * does not clash with the inherited getContext.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyvovel.component.loader.LoaderLauncher
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.sqlite.model.Page

class PageNavigator(context: Context, private val loaderNavigator: LoaderLauncher) : ContextHolder(context), BaseRouter {
    @get:JvmName("heldContext")
    private val context: Context
        get() = getContext()

    override fun openPage(page: Page) {
        val intent = Intent(context, PageActivity::class.java)
        intent.putExtra("pageId", page.id())
        intent.putExtra("pageName", page.name())
        context.startActivity(intent)
        (context as? Activity)
    }
}
