package com.cyvovel.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.Toolbar
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.fragment.GroupSettingsBaseFragment
import com.cyvovel.ui.fragment.InitialItemsSettingsFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import unnamed.EventActionsPresenter
import unnamed.GroupSettingsPresenter2
import unnamed.IndexListener
import unnamed.ItemSource
import unnamed.setColor

/**
 * The info and actions of an event ("Event" extra, EventActionsPresenter) or of a group
 * (GroupSettingsPresenter2): its rows are the presenter's initial items, shown by
 * InitialItemsSettingsFragment, then its actions; a tapped row and the results of the screens it
 * opens go back to the presenter, and so do the presenter's update broadcasts (GroupEventInfoReceiver).
 */
class GroupEventInfoActivity : LegacyBaseActivity(), GroupSettingsBaseFragment.Callback {

    @JvmField var eventPresenter: ItemSource? = null
    private val receiver = GroupEventInfoReceiver(this)
    /**
     * A row the presenter has confirmed (leave, delete, transfer, reload): its request runs off the
     * main thread, then the presenter finishes it (finishAction: broadcasts, result, close) and the rows
     * are drawn again; a refused request is shown.
     */
    private val refresher = IndexListener { id ->
        showProgressSafely()
        disposables.add(Single.fromCallable { eventPresenter!!.getResponse(id) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideProgressSafely() }
            .subscribe({ if (it.isSuccessful) { eventPresenter!!.finishAction(id); showInfo() } else showGenericError() }, { showOfflineError() }))
    }

    /** The presenter's rows, then its actions (leave, delete, transfer ownership: id, label). */
    private fun rows(presenter: ItemSource) = presenter.initialItems + presenter.entries.map { CommonInitialItem.createItem(it.z, it.y, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val group: Group? = intent.getParcelableExtra("group")
        if (group == null) {
            finish()
            return
        }
        val event: Event? = intent.getParcelableExtra("Event")
        val presenter: ItemSource = if (event != null) EventActionsPresenter(this, event, group) else GroupSettingsPresenter2(this, group)
        eventPresenter = presenter
        setContentView(R.layout.container_toolbar)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, InitialItemsSettingsFragment.newInstance(ArrayList(rows(presenter)), R.string.group_event_info_title))
                .commit()
        }
        showInfo()
        // The header (getInfo: members or attending count, pending-posts check) is a blocking request;
        // the rows it decides (pending posts) are drawn again once it is back.
        disposables.add(Single.fromCallable { presenter.info }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ showInfo() }, { Timber.e(it) }))
        val filter = IntentFilter()
        presenter.options?.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onOptionSelected(optionId: Int) {
        eventPresenter?.onItemClicked(optionId, refresher)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        eventPresenter?.onActivityResult(requestCode, resultCode, data, refresher)
    }

    /** The event's or group's name and colour in the toolbar; the rows again when the fragment is up. */
    internal fun showInfo() {
        val presenter = eventPresenter ?: return
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.subtitle = presenter.title
        toolbar.setColor(presenter.color)
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is InitialItemsSettingsFragment && fragment.view != null) {
            fragment.setItems(rows(presenter))
        }
    }

    companion object {
        /** The caller's request: a deleted or left group or event comes back as RESULT_OK (the event page closes on it). */
        const val REQUEST_INFO = 542

        @JvmStatic
        fun start(activity: Activity, group: Group) {
            activity.startActivityForResult(Intent(activity, GroupEventInfoActivity::class.java).putExtra("group", group), REQUEST_INFO)
        }

        @JvmStatic
        fun start(activity: Activity, group: Group, event: Event) {
            activity.startActivityForResult(Intent(activity, GroupEventInfoActivity::class.java)
                .putExtra("group", group)
                .putExtra("Event", event as Parcelable), REQUEST_INFO)
        }
    }
}
