/*
 * Screen for changing how members join a group: it reads the Group from the launching intent,
 * tints the toolbar with the group colour and shows a GroupVisibilityFragment in the container.
 * Tapping Save, if the connectivity check passes, hides Save behind progress and runs
 * JoinSettingsUpdateCallable on an io thread with the fragment's request data. The result comes
 * back on the main thread to HowMembersJoinSaveConsumer. The companion's showSaveAction and
 * hideProgress let other classes reach these private UI toggles, and hideSaveAction and
 * showSaveAction switch progress and Save in opposite directions.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View

import butterknife.ButterKnife

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.fragment.GroupVisibilityFragment
import com.cyvovel.ui.fragment.base.GroupSearchFormFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.NetworkUtils
import unnamed.setColor
import io.reactivex.Single

class HowMembersJoinSettingsActivity : LegacyBaseActivity() {
    /**
     * Assigned in onCreate from the "group" extra; reading it before that throws, and a missing
     * extra fails at that assignment because the property is non-null.
     */
    lateinit var group: Group
    private var saveMenuItem: MenuItem? = null

    companion object {
        /**
         * The group travels as an extra under "group", the key onCreate reads back with
         * getParcelableExtra.
         */
        fun start(context: Context, group: Group) {
            val intent = Intent(context, HowMembersJoinSettingsActivity::class.java)
            intent.putExtra("group", group)
            context.startActivity(intent)
        }

        /**
         * Gives outside callers, such as the save result consumer, access to the private toggle
         * that restores Save and clears progress.
         */
        fun showSaveAction(activity: HowMembersJoinSettingsActivity) {
            activity.showSaveAction()
        }

        fun hideProgress(activity: HowMembersJoinSettingsActivity) = activity.hideProgressSafely()
    }

    /**
     * Shows progress, then hides Save. saveMenuItem is null until onCreateOptionsMenu runs, so
     * hiding is skipped before that.
     */
    private fun hideSaveAction() {
        showProgressSafely()
        saveMenuItem?.setVisible(false)
    }

    /**
     * Clears progress first, then shows Save if the menu already exists.
     */
    private fun showSaveAction() {
        hideProgressSafely()
        if (saveMenuItem != null) {
            saveMenuItem!!.setVisible(true)
        }
    }

    /**
     * Saves only if the container holds a GroupVisibilityFragment; otherwise Save stays hidden.
     * Results go to HowMembersJoinSaveConsumer; an error is logged, Save comes back and the user
     * is told.
     */
    private fun saveGroupSettings() {
        hideSaveAction()
        var fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (GroupVisibilityFragment::class.isInstance(fragment)) {
            val settingsFragment = fragment as GroupVisibilityFragment
            val requestData = settingsFragment.buildRequestData()
            // The subscription joins the inherited disposables, so it can be disposed together
            // with them.
            disposables.add(
                    Single.fromCallable(
                                    JoinSettingsUpdateCallable(
                                            this,
                                            requestData
                                    )
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    HowMembersJoinSaveConsumer(
                                            this
                                    ),
                                    Consumer<Throwable> { e ->
                                        RxErrorLogConsumer.accept(e)
                                        showSaveAction()
                                        showMessageResource(R.string.common_something_went_wrong, false)
                                    }
                            )
            )
        }
    }

    private fun showSettingsFragment() {
        val fragment = GroupVisibilityFragment()
        val args = Bundle()
        args.putParcelable("group", group)
        // The fragment gets the type as an enum ordinal, so reading it back depends on the order
        // of FragmentType staying the same.
        args.putInt("type", GroupSearchFormFragment.FragmentType.GROUP_SETTINGS.ordinal)
        fragment.arguments = args
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        // replace removes any fragment already in the container before adding this one.
        ft.replace(R.id.container, fragment)
        ft.commit()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.container_toolbar)
        ButterKnife.bind(this)
        group = getIntent().getParcelableExtra<Group>("group")
        setSupportActionBar(findViewById<View>(ViewIds.toolbar) as Toolbar)
        // The up arrow makes the home item reach onOptionsItemSelected, which passes it to the
        // base class.
        val aB = supportActionBar
        if (aB != null) {
            aB.setDisplayHomeAsUpEnabled(true)
        }
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true)
        }
        (findViewById<View>(ViewIds.toolbar) as Toolbar).setColor(group.groupColor())
        (findViewById<View>(ViewIds.toolbar) as Toolbar).setSubtitle(group.name())
        // After recreation the fragment manager restores the old fragment, and replacing it here
        // would throw away its restored state.
        if (savedInstanceState == null) {
            showSettingsFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        val saveItem = menu.findItem(R.id.action_save)
        saveItem.setColor(group.groupColor())
        // Tinted before being stored, and only from this point do hideSaveAction and
        // showSaveAction affect the item.
        saveMenuItem = saveItem
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item but Save, the up arrow included, goes to the base class.
        return if (item.getItemId() != R.id.action_save) {
            super.onOptionsItemSelected(item)
        } else {
            // When ensureConnected returns false nothing is sent, but the tap still counts as
            // handled.
            if (NetworkUtils.ensureConnected(this)) {
                saveGroupSettings()
            }
            true
        }
    }
}
