/*
 * Shows the notifications list for one Page, received as the parcelable "page" extra, under a
 * toolbar subtitled with the page's name. onCreate reads the page before anything uses it, adds a
 * NotificationsFragment for it to R.id.container, and then cancels this page's pending
 * notification through the injected PageNotificationFactory.
 */
package com.cyvovel.component.pages.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvovel.application.App
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.LayoutSetupActivity
import com.cyvovel.ui.fragment.NotificationsFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.container_toolbar.*
import unnamed.PageNotificationFactory

class PageNotificationsActivity : LayoutSetupActivity() {

    @Inject
    lateinit var pageActivityHandler: PageNotificationFactory

    /**
     * Set at the start of onCreate from the extra that Launcher.start writes.
     */
    private lateinit var page: Page

    private fun notifyPageActivityHandler() {
        // Cancellation is keyed by page.id().
        pageActivityHandler.cancel(page.id())
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        page = intent.getParcelableExtra("page")
        setContentView(R.layout.container_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportFragmentManager.beginTransaction().apply {
            // The fragment is added without a tag.
            add(R.id.container, NotificationsFragment.newInstance(page))
            commit()
        }
        toolbar.subtitle = page.name()
        notifyPageActivityHandler()
    }


    override fun injectDependencies() {
        App.component.inject(this)
    }

    companion object Launcher {
        /**
         * Accepts any Context, while PageActivity's launcher needs a BaseActivity.
         */
        fun start(context: Context, page: Page) {
            val intent = Intent(context, PageNotificationsActivity::class.java)
                    .apply { putExtra("page", page) }
            context.startActivity(intent)
        }
    }
}
