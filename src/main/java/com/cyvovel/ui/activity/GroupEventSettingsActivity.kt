/*
 * Hosts group or event settings screens as fragments in one container below a toolbar. onCreate
 * injects dependencies and parses the intent into arguments with EventSettingsArgsParser. It then
 * builds a FragmentPresenter and calls finish on it, and the presenter drives the screen through
 * the NavigationCallbacks methods. showFragment swaps fragments and tags only the main one, which
 * lets showInitialItems find it later. One broadcast receiver is registered under the ids the
 * presenter asks for, and it is unregistered once in onDestroy.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.Toolbar
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.fragment.GroupSettingsBaseFragment
import com.cyvovel.ui.fragment.InitialItemsSettingsFragment
import unnamed.ActivityNavigator
import unnamed.AccountTypeProvider
import unnamed.EventSettingsArgsParser
import unnamed.FragmentPresenter
import unnamed.NavigationCallbacks
import unnamed.setColor

class GroupEventSettingsActivity : BaseActivity(), NavigationCallbacks, GroupSettingsBaseFragment.Callback {

    lateinit var presenter: FragmentPresenter
    /**
     * lateinit; it must be filled by the App.component.inject call, because the argument parsing
     * reads it right after.
     */
    lateinit var appSettings: AccountTypeProvider
    /**
     * A single receiver instance, so the one unregister in onDestroy removes every filter added
     * through registerReceivers.
     */
    private val receiver= GroupEventSettingsReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.container_toolbar)
        App.component.inject(this)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Uses appSettings, so this must come after the inject call above.
        val args= EventSettingsArgsParser.parse(this, appSettings, intent)

        presenter = FragmentPresenter(this, args)
        // Called right after the presenter is built; the first fragment and toolbar state come
        // back through the callbacks.
        presenter.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * Gets the title from a string resource. Back-stack fragments get no tag, so
     * findFragmentByTag(mainFragmentTag) keeps pointing at the root screen.
     * executePendingTransactions commits the change at once, so a lookup made right after this
     * call already sees the new fragment.
     */
    override fun showFragment(fragment: Fragment, titleRes: Int, addToBackStack: Boolean) {
        setTitle(titleRes)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.container, fragment, if (addToBackStack) null else mainFragmentTag)
                .also {
                    if (addToBackStack) {
                        it.addToBackStack(null)
                    }
                }.commit()
        supportFragmentManager.executePendingTransactions()
    }

    override fun onOptionSelected(position: Int) {
        // The list position goes to the presenter unchanged.
        presenter.setResult(position)
    }

    /**
     * One registration for each id, all with the same receiver; passing no ids registers nothing.
     */
    override fun registerReceivers(vararg receiverIds: String) {
        for (receiverId in receiverIds) {
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(receiverId))
        }
    }

    override fun updateToolbar(subTitle: String, color: Int) {
        findViewById<Toolbar>(ViewIds.toolbar).setColor(color)
        findViewById<Toolbar>(ViewIds.toolbar).setSubtitle(subTitle)
    }

    /**
     * The items are passed on only when the tagged main fragment is an
     * InitialItemsSettingsFragment; otherwise only the toolbar changes.
     */
    override fun showInitialItems(initialItems: List<CommonInitialItem>, subTitle: String, color: Int) {
        updateToolbar(subTitle, color)
        val f = supportFragmentManager.findFragmentByTag(mainFragmentTag)
        if (f is InitialItemsSettingsFragment) {
            f.setItems(initialItems)
        }
    }

    companion object {
        /**
         * Tag that marks the root fragment committed without back stack in showFragment.
         */
        private var mainFragmentTag= "GroupEventSettingsActivity_Main_Fragment"

        fun launch(activity: Activity, group: Group) {
            val intent = Intent(activity, GroupEventSettingsActivity::class.java)
            intent.putExtra("group", group)
            activity.startActivity(intent)
        }

        fun launchWithEvent(context: Context, event: Event, group: Group) {
            val intent = Intent(context, GroupEventSettingsActivity::class.java)
            // Cast to Parcelable so the Parcelable putExtra overload is used; the receiving side
            // reads it under "Event".
            intent.putExtra("Event", event as Parcelable)
            intent.putExtra("group", group)
            context.startActivity(intent)
        }
    }

}
