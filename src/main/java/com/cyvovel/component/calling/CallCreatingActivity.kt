/*
 * Lets the user pick one contact for an outgoing voice or video call, then hands off to
 * CallingActivity. onCreate reads the call type from the intent and shows a single-selection
 * ContactsFragment. Choosing a contact stores it and, when online, asks for record-audio
 * permission. The callback and dialog listener objects receive this activity, and startCall is
 * reached through requestOverlayPermission or onActivityResult, so contact must be set before
 * either runs. The search view's progress bar follows the loading events.
 */
package com.cyvovel.component.calling

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu

import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.model.entity.call.CallType
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.ProgressSearchView
import com.cyvovel.ui.fragment.ContactsFragment
import com.cyvovel.util.TeamColorHelper

import kotlinx.android.synthetic.main.activity_call_creating.*

import unnamed.ContactListener
import unnamed.DialogHelper
import unnamed.Listener2
import unnamed.NetworkUtils
import unnamed.PermissionUtils
import unnamed.setColor

class CallCreatingActivity : LegacyBaseActivity(), ContactListener, Listener2 {
    private var progressSearchView: ProgressSearchView? = null
    lateinit var callType: CallType
    lateinit var contact: Contact

    internal fun startCall() {
        // Shadows the property: a VIDEO call without camera permission becomes VOICE, while a
        // VOICE call stays VOICE.
        val callType = if (callType == CallType.VIDEO && !PermissionUtils.hasCameraPermission(this)) CallType.VOICE else callType

        CallingActivity.start(this, CallIntentActions.OUTGOING_CALL, contact, callType)
        // Closes the contact picker once the calling screen has been launched.
        finish()
    }

    internal fun requestPermissions() {
        PermissionUtils.requestCameraPermission(this, CallCreatingConfirmCallback(this), CallCreatingRetryCallback(this))
    }

    internal fun requestOverlayPermission() {
        // If overlay permission is already granted, the call starts at once; otherwise a confirm
        // dialog is shown and its listeners decide what follows.
        if (!PermissionUtils.canDrawOverlays(this)) DialogHelper.showConfirmDialog(this, getString(R.string.calling_overlay_dialog_header),
                getString(R.string.calling_overlay_dialog_text), CancelDialogListener(this), ConfirmDialogListener(this))
        else startCall()
    }

    /**
     * Only one callback is supplied here, unlike the camera request, which passes two.
     */
    private fun requestCallPermissions() = PermissionUtils.requestRecordAudioPermission(this, CallCreatingCancelCallback(this), null)

    override fun onLoadingStarted() {
        progressSearchView?.showProgressBar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 5 starts the call whatever resultCode is; other codes are ignored.
            5 -> startCall()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_call_creating)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setColor(TeamColorHelper.getTeamColor())
        // Expects the string written by start(); a missing extra or an unknown name throws here.
        callType = CallType.valueOf(intent.getStringExtra("callType"))
        title = getString(if (callType == CallType.VIDEO) R.string.chat_actions_video_call
                              else R.string.chat_actions_voice_call) + ":"

        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(0, 0)
            replace(R.id.container, ContactsFragment.newInstance(ContactsFragment.Mode.SINGLE_SELECTION))
            commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        // Stays null until the menu is built, so loading events before that show nothing; the cast
        // throws if the action view is another type.
        progressSearchView = searchMenuItem.actionView as ProgressSearchView
        progressSearchView?.queryHint = getString(R.string.event_text_search_team_members)
        progressSearchView?.setIconifiedByDefault(false)
        progressSearchView?.requestFocus()
        progressSearchView?.setOnQueryTextListener(ContactsSearchListener(this))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onLoadingFinished() {
        progressSearchView?.hideProgressBar()
    }

    override fun onContactSelected(contact: Contact) {
        this.contact = contact

        // An offline selection still overwrites contact but stops at the error.
        if (NetworkUtils.isConnected()) requestCallPermissions() else showOfflineError()
    }

    override fun onContactDeselected(contact: Contact?) = Unit

    companion object Launcher {

        @JvmStatic
        fun start(context: Context, callType: CallType) {
            val intent = Intent(context, CallCreatingActivity::class.java)

            intent.putExtra("callType", callType.toString())

            context.startActivity(intent)
        }
    }
}
