/*
 * Screen for inviting people by typing a contact or by using phone contacts. onCreate reads the
 * group and type from the intent, builds and injects the component, and then asks the presenter
 * for initial data. The InviteView methods are the entry points through which results reach the
 * screen. The typed contact lives in an EditText inside the list header, and its text drives both
 * the list filter and whether the send menu item is visible. Saved state holds only that text, and
 * it goes back to the presenter when the activity is recreated.
 */
package com.cyvovel.component.phoneContactsInvitation

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.entity.InvitationRowData
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.util.TextWatcherAdapter
import com.cyvovel.util.helpers.text.TextHelper

import kotlinx.android.synthetic.main.activity_invite_team.*

import unnamed.AnimateChangesItemAnimator
import com.cyvovel.component.phoneContactsInvitation.DaggerInvitePhoneContactsComponent as ComponentFactory
import unnamed.HeaderFooterAdapter
import unnamed.InvitationLoaderProvider
import unnamed.InvitePhoneContactsAdapter
import unnamed.PermissionCallback
import unnamed.PermissionUtils
import unnamed.ViewStyler
import unnamed.setColor

class InvitePhoneContactsActivity : BaseActivity(), InviteView {

    /**
     * Runs on each edit of the header field. It filters the list unless the adapter reports no
     * contacts, and it shows the send item only while the text is non-empty. For example, clearing
     * the field after a send hides the item.
     */
    private val textWatcher = object : TextWatcherAdapter() {

        override fun onTextChanged(string: String) {
            if (!adapter.isContactsEmpty()) {
                adapter.filter(string)
            }

            if (TextUtils.isEmpty(string)) {
                hideSendButton()
            } else {
                showSendButton()
            }
        }
    }

    /**
     * Built on first access, which reads the injected presenter, so nothing may touch adapter
     * before injection in onCreate. It is first used in setInitialData.
     */
    private val adapter by lazy {
        InvitePhoneContactsAdapter(this, presenter.dataProvider, presenter.sendingCallback, presenter.interactor, this)
    }

    /**
     * Null until onCreateOptionsMenu runs, so visibility changes made before then have no effect.
     */
    private var sendMenuItem: MenuItem? = null

    /**
     * Taken from the list header in setInitialData and null before that, which is why most uses
     * are null-safe.
     */
    private var contactEditText: EditText? = null

    lateinit var presenter: InvitePresenter

    override fun onSendComplete() {
        hideProgressSafely()
        // Shows the send item again only if the field still holds text, so after a send that
        // cleared the field it stays hidden.
        sendMenuItem?.isVisible = !TextUtils.isEmpty(contactEditText?.text)
    }

    override fun initList(list: List<InvitationRowData>) {
        // Once rows arrive, the first-use panel is hidden and the list takes its place.
        layoutFtue.visibility = View.GONE
        adapter.setContacts(list)
    }

    private fun showSendButton() {
        sendMenuItem?.isVisible = true
    }

    private fun hideSendButton() {
        sendMenuItem?.isVisible = false
    }

    private fun requestPermissions() {
        // When the contacts permission is granted, the presenter reloads contacts.
        PermissionUtils.requestContactsPermission(this, object : PermissionCallback {
            override fun onGranted() {
                presenter.refreshContacts()
            }
        }, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_team)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val group = intent.getParcelableExtra<Group>("group")
        toolbar.setColor(group.groupColor())

        val type = intent.getIntExtra("type", 0)
        // The type and group decide which invitation strategy is used, as chosen in
        // InviteDependencies.
        val dependencies = InviteDependencies(this, type, group)

        val factoryBuilder = ComponentFactory.builder()
        val builder = factoryBuilder.component((application as App).component)
                .loaderProvider(InvitationLoaderProvider(this, dependencies, group._id()))
        // Injection must come before loadInitialData, because presenter is lateinit and the lazy
        // adapter reads it.
        builder.build().inject(this)

        // Permission is checked again on every create because it can change while the activity is
        // gone; on recreation the saved field text is passed back under the same key.
        if (savedInstanceState != null) {
            val userEmail = savedInstanceState.getString("userEmail")
            val hasContactsPermission = PermissionUtils.hasContactsPermission(this)
            presenter.loadInitialData(hasContactsPermission, userEmail!!)
        } else {
            presenter.loadInitialData(PermissionUtils.hasContactsPermission(this), "")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_invite_team, menu)
        // Kept so that the text watcher and the send flow can toggle it later.
        sendMenuItem = menu.findItem(R.id.action_send)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_send -> {
                // Hides the send item while the request runs; onSendComplete shows it again if
                // text remains.
                showProgressSafely()
                sendMenuItem!!.isVisible = false
                // Quotes are escaped before the text reaches the presenter, and true is passed as
                // the clearInput flag.
                val s = TextHelper.escapeQuotes(contactEditText!!.text.toString())
                presenter.sendInvitation(s, true)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only once the header field exists, under the key that onCreate reads back.
        contactEditText?.let {
            outState.putString("userEmail", it.text.toString())
        }
    }

    override fun showError(errorRes: Int?) {
        // Without a resource, a generic error is shown instead.
        if (errorRes == null) {
            showGenericError()
        } else {
            showInfoResource(errorRes)
        }
    }

    override fun onContactSent(contactString: String, clear: Boolean) {
        // The contact string fills the placeholder in the sent-message resource, and the field is
        // cleared only when the caller asks for it.
        showMessage2(String.format(getString(R.string.contacts_text_invitation_sent_to), contactString))
        if (clear) {
            contactEditText?.setText("")
        }
    }

    override fun setInitialData(initialData: InitialData) {
        ViewStyler.setRippleBackground(btnUsePhoneContacts, initialData.color)
        initialData.subtitle?.let {
            toolbar.subtitle = it
        }
        setTitle(initialData.title)

        // The list is set up here, after injection, so building the lazy adapter can safely read
        // the presenter.
        with(rvContent) {
            layoutManager = LinearLayoutManager(this@InvitePhoneContactsActivity)
            itemAnimator = AnimateChangesItemAnimator()
            adapter = this@InvitePhoneContactsActivity.adapter
        }

        // Inflated against the list (not attached: the adapter places it as the list header), so
        // it keeps its layout params; the field is looked up in the header.
        val header = layoutInflater.inflate(R.layout.layout_team_invite_header, rvContent, false)
        contactEditText = header.findViewById<EditText>(ViewIds.etContact)
        contactEditText?.inputType = initialData.inputType
        contactEditText?.addTextChangedListener(textWatcher)

        // The first-use panel offers a button that asks for the contacts permission; initList
        // hides the panel again.
        if (initialData.needShowFtue) {
            layoutFtue.visibility = View.VISIBLE
            btnUsePhoneContacts.setOnClickListener {  requestPermissions() }
            ftueImage.setImageResource(initialData.ftueRes)
        }

        // The adapter receives the header that is already inflated, so every createView call
        // returns that same view and its field.
        adapter.setHeader(object : HeaderFooterAdapter.HeaderProvider {
            override fun createView(): View {
                return header
            }
        })

        if (!TextUtils.isEmpty(initialData.savedEtValue)) {
            // Posted to the UI thread so that it runs after the current setup work. The cursor
            // goes to the end, so "ann" gives selection 3. Setting the text also fires the
            // watcher, which shows the send item.
            contactEditText?.post {
                contactEditText?.setText(initialData.savedEtValue)
                contactEditText?.setSelection(initialData.savedEtValue.length)
            }
        } else {
            // Keep the keyboard closed until the user taps the input field
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            // The cursor stays hidden until the first tap on the field.
            contactEditText?.isCursorVisible = false
            contactEditText?.setOnClickListener { contactEditText!!.isCursorVisible = true }
        }

        // The permission request comes last, after the whole screen has been set up.
        if (initialData.needToAskPermissions) {
            requestPermissions()
        }
    }
}
