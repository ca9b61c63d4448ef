/*
 * Shows one group's alert setting as a checkbox row. The current value is read in the background
 * when the screen opens, and it is saved only when the screen is destroyed. The group arrives as
 * the "group" parcelable extra that launch puts in. fetchAlerts runs GroupSettingsCallable on the
 * io scheduler and hands its result to GroupAlertsSettingsConsumer on the main thread. A tap on
 * the row flips the box only while connected. onDestroy compares the box with initialAlertsChecked
 * to decide whether to run GroupAlertsSaveRunnable, and the companion functions give those helper
 * classes access to private members.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.NetworkUtils
import io.reactivex.Completable
import unnamed.setColor
import io.reactivex.Single

class GroupAlertsPreferencesActivity : LegacyBaseActivity() {

    /**
     * Assigned in onCreate before fetchAlerts starts; reading it before that throws, because it is
     * lateinit.
     */
    lateinit var group: Group
    /**
     * Baseline for the change check in onDestroy. It stays false until setInitialAlertsChecked
     * writes it, so if the fetch never reports, a checked box counts as a change and an unchecked
     * one does not.
     */
    private var initialAlertsChecked: Boolean = false
    /**
     * Created together with the activity so that onCreate can attach its retry action before
     * anything shows it.
     */
    private val noInternetDialog: NoInternetDialogFragment = NoInternetDialogFragment.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_alerts_preferences)
        ButterKnife.bind(this)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        noInternetDialog.retryAction = GroupAlertsProgressShower(this)
        // Both non-null assertions throw if the activity was started without extras or without a
        // "group" parcelable, which is why launch is the entry point that fills it.
        group = intent.extras!!.getParcelable("group")!!
        val groupColor = group.groupColor()
        findViewById<Toolbar>(ViewIds.toolbar).setColor(groupColor)
        findViewById<Toolbar>(ViewIds.toolbar).subtitle = group.name()
        // Started only after group is assigned on the line above.
        fetchAlerts()
        findViewById<LinearLayout>(ViewIds.mwGroupAlerts).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                toggleAlerts()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Read after super.onDestroy; the view hierarchy is still reachable here, so the box holds
        // the user's last state.
        val chbMwAlerts = findViewById<AppCompatCheckBox>(ViewIds.chbMwAlerts)
        // only send the setting when the user changed it
        if (chbMwAlerts.isChecked != initialAlertsChecked) {
            // This subscription is not added to disposables, so its lifetime is not tied to this
            // activity.
            // A checked box means alerts are on (GroupAlertsSaveRunnable unmutes the group then).
            Completable.fromAction(GroupAlertsSaveRunnable(this)).subscribeOn(Schedulers.io()).subscribe()
        }
    }

    private fun fetchAlerts() {
        disposables.add(
                // GroupAlertsSettingsConsumer sets the box and the baseline onDestroy compares against.
                Single.fromCallable(GroupSettingsCallable(this))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(GroupAlertsSettingsConsumer(this), ErrorLogger2))
    }

    private fun toggleAlerts() {
        // When ensureConnected returns false the box keeps its state, so an offline tap never
        // creates a change for onDestroy to save.
        if (NetworkUtils.ensureConnected(this)) {
            findViewById<AppCompatCheckBox>(ViewIds.chbMwAlerts).toggle()
        }
    }

    companion object {
        fun launch(context: Context, group: Group) {
            val intent = Intent(context, GroupAlertsPreferencesActivity::class.java)
            intent.putExtra("group", group)
            context.startActivity(intent)
        }

        /**
         * The companion functions forward to private members so that helper classes holding the
         * activity can toggle, refetch or set the baseline without those members being public.
         */
        fun toggleAlertsFor(activity: GroupAlertsPreferencesActivity) = activity.toggleAlerts()

        fun fetchAlertsFor(activity: GroupAlertsPreferencesActivity) = activity.fetchAlerts()

        /**
         * Called with the fetched state so that opening and closing the screen without a tap sends
         * nothing.
         */
        fun setInitialAlertsChecked(activity: GroupAlertsPreferencesActivity, checked: Boolean) {
            activity.initialAlertsChecked = checked
        }

        fun getNoInternetDialog(activity: GroupAlertsPreferencesActivity): NoInternetDialogFragment = activity.noInternetDialog
    }
}
