/*
 * Lets the user switch post approval on or off for one event, passed in the intent under the
 * "Event" key. launch builds that intent. onCreate reads the event, colors the toolbar with the
 * event's group color and sets the switch from event.moderated before registering the activity as
 * its listener. Each later change runs EventModerationCallable on an io thread and passes its
 * result to EventModerationConsumer on the main thread.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.widget.CompoundButton
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.events.Event
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.setColor
import io.reactivex.Single

class EventPermissionsActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onCreate from the intent extra, and getEvent exposes it to helpers.
     */
    private lateinit var event: Event

    /**
     * Each change starts its own request, and the callable and the consumer both receive the same
     * requested value.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        disposables.add(
                Single.fromCallable(EventModerationCallable(this, isChecked))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EventModerationConsumer(this, isChecked), ErrorLoggerConsumerFour)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_permissions)
        ButterKnife.bind(this)
        // The !! throws NullPointerException when the activity starts without an Event extra, for
        // example when it is not started through launch.
        event = intent.getParcelableExtra<Event>("Event")!!
        setSupportActionBar(findViewById(ViewIds.toolbar))

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val actionBarShow = supportActionBar
        actionBarShow?.setDisplayShowHomeEnabled(true)

        findViewById<Toolbar>(ViewIds.toolbar).setColor(event.groupColor)

        val swPostApproval = findViewById<SwitchCompat>(ViewIds.swPostApproval)
        swPostApproval.isChecked = event.moderated
        // The listener is attached after isChecked is set, so the initial value does not start a
        // moderation request.
        findViewById<SwitchCompat>(ViewIds.swPostApproval).setOnCheckedChangeListener(this)
    }

    companion object {

        fun launch(activity: Activity, event: Event) {
            val intent = Intent(activity, EventPermissionsActivity::class.java)
            // The cast selects the Parcelable overload of putExtra, which matches
            // getParcelableExtra in onCreate.
            intent.putExtra("Event", event as Parcelable)
            activity.startActivity(intent)
        }

        fun getEvent(activity: EventPermissionsActivity): Event {
            return activity.event
        }
    }

}
