/*
 * Hosts the multi-step page-creation wizard as both view and navigator for a presenter obtained
 * from a Dagger component built with this activity. The presenter decides which step fragment to
 * show, and this activity swaps it into the container, sets the toolbar title and shows or hides
 * the Skip menu item. The first step is shown without a back-stack entry and later steps are
 * pushed onto the back stack, so Back walks back through the steps. Between showLoading and an
 * error callback, Back finishes the activity. openPage starts the page screen and finishes this
 * wizard.
 */
package com.cyvovel.component.pageCreation

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.Menu
import android.view.MenuItem
import com.cyvovel.application.App
import com.cyvovel.component.pageCreation.di.CreatePageComponent
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_create_page.*
import unnamed.BaseCreatePageFragment
import unnamed.DaggerCreatePageComponent
import unnamed.PageAvatarStepFragment
import unnamed.PageCoverPhotoFragment
import unnamed.PageCreationPresenterFactory
import unnamed.ScreenUtils
import unnamed.ThemeManager
import unnamed.setColor

class CreatePageActivity : BaseActivity(), CreatePageView, PageNavigator {

    /**
     * Created lazily, but the presenter initializer below reads it while the activity object is
     * constructed, so App.component must be ready before onCreate.
     */
    val component: CreatePageComponent by lazy {
        val appGraph = App.component
        DaggerCreatePageComponent.builder()
            .appComponent(appGraph)
            .presenterFactory(PageCreationPresenterFactory(this, this))
            .build()
    }

    /**
     * True from showLoading until an error callback. While it is true, Back finishes the activity
     * instead of popping a step.
     */
    private var isLoading = false
    private val presenter: CreatePagePresenter = component.getPageForm()
    /**
     * Page color read in onCreate; it is 0 until then and tints the toolbar and the Skip item.
     */
    private var toolbarTheme: Int = 0

    /**
     * Null until onCreateOptionsMenu runs, so earlier visibility updates through the safe calls do
     * nothing.
     */
    private var skipMenuItem: MenuItem? = null

    private fun onBackStackChanged() {
        checkToolbarState()
    }

    private fun checkToolbarState() {
        // Acts only if some wizard fragment exists, but then reads title and Skip visibility from
        // the fragment in the container; the inner it shadows the outer one.
        findTopFragment()?.let {
            currentFragment?.let {
                skipMenuItem?.isVisible = it is PageAvatarStepFragment
                title = it.title()
            }
        }
    }

    /**
     * Assumes the container holds only wizard fragments; it is null when the container is empty.
     */
    private val currentFragment: BaseCreatePageFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as BaseCreatePageFragment?

    private fun findTopFragment(): BaseCreatePageFragment? {
        // Returns the last wizard fragment before the first null entry, e.g. [name, category,
        // null, other] gives category.
        var top: BaseCreatePageFragment? = null
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment == null) {
                break
            }
            if (fragment is BaseCreatePageFragment)
                top = fragment
        }
        return top
    }

    /**
     * Only the cover photo step shows host progress, so a failed post has to clear it there.
     */
    private fun dismissDetailFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is PageCoverPhotoFragment) {
            fragment.hideHostProgress()
        }
    }

    override fun showLoading() {
        isLoading = true
    }

    override fun showCreationError() {
        // Clearing the flag restores normal step-by-step Back handling after a failure.
        isLoading = false
        dismissDetailFragment()
        showGenericError()
    }

    override fun onBackPressed() {
        if (isLoading) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_page)

        toolbarTheme = ThemeManager.getPageColor(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Pops do not attach fragments, so the toolbar is refreshed here after Back.
        supportFragmentManager.addOnBackStackChangedListener(this::onBackStackChanged)


        // Updates Skip visibility as each step attaches; false limits this to top-level fragments,
        // not their children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                super.onFragmentAttached(fm, f, context)
                skipMenuItem?.isVisible = f is PageAvatarStepFragment
            }
        }, false)

        toolbar.setColor(toolbarTheme)

        // On recreation the restored name step keeps its tag, so showFragment ignores this call.
        presenter.showIntro()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_skip, menu)
        skipMenuItem = menu?.findItem(R.id.action_skip)
        skipMenuItem?.setColor(toolbarTheme)
        ScreenUtils.tintMenuItems(toolbarTheme, skipMenuItem)

        // Starts hidden; attach callbacks and back-stack changes reveal it on the avatar step.
        skipMenuItem?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == R.id.action_skip -> {
            // Skipping passes a null profile image, so the presenter moves on to the cover photo
            // step without one.
            presenter.setProfileImage(null)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    @Suppress("RestrictedApi")
    override fun showNoInternet() {
        isLoading = false
        dismissDetailFragment()
        showInfoResource(R.string.common_no_internet )
    }

    override fun showFragment(fragment: BaseCreatePageFragment, addToBackStack: Boolean) {
        // The tag is the fragment class name, so a step whose class is already present is ignored,
        // e.g. a repeated tap.
        if (supportFragmentManager.findFragmentByTag(fragment.javaClass.name) != null) {
            return
        }

        // Relies on the action bar set in onCreate.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = fragment.title()

        val tag = fragment.javaClass.name
        supportFragmentManager.beginTransaction().run {
            replace(R.id.container, fragment, tag)
            // Only pushed steps get the fade animations and a back-stack entry named by the tag.
            if(addToBackStack) {
                setCustomAnimations(
                        R.anim.fade_in, R.anim.fade_out,
                        R.anim.fade_in, R.anim.fade_out)
                addToBackStack(tag)
            }
            commit()
        }

        // Called on every shown step, after the transaction is committed.
        ScreenUtils.toggleSoftKeyboard(this@CreatePageActivity)
    }

    override fun openPage(id: String, name: String) {
        PageActivity.start(this@CreatePageActivity, id, name)
        // Finishing removes the wizard, so Back from the new page does not return to it.
        finish()
    }
}
