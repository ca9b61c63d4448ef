/*
 * A screen for editing one group member's role and, when the role is custom, the member's post,
 * comment and invite flags. onCreate reads the member, the group name and the group colour from
 * the launching intent, then binds the avatar and name. It then mirrors the member's current role
 * in the radio buttons. Clicking a role row writes that role straight onto the member object,
 * while the checkbox flags are copied onto it only at save time. Saving hides the save item, runs
 * MemberPermissionsCallable on the io scheduler and handles the result on the main thread.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.type.GroupRoleType
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.NetworkUtils
import unnamed.setColor
import io.reactivex.Single
import io.reactivex.functions.Consumer

class MemberPermissionsActivity : LegacyBaseActivity() {
    /**
     * Null until onCreate assigns it, yet every method dereferences it with !!, so none may run
     * before that assignment. The companion also hands it to the save callbacks.
     */
    internal var member: GroupMember? = null

    private var groupName: String? = null
    private var groupColor: Int = 0
    /**
     * Assigned in onCreateOptionsMenu. showSaveButton and hideSaveButton dereference it with !!,
     * so saving must not start before the menu exists.
     */
    private var saveItem: MenuItem? = null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        setContentView(R.layout.activity_member_permissions)
        val toolbar =
            findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        groupName = intent.getStringExtra("groupName")
        // If the intent has no colour extra, the colour comes from the ContactsGroup singleton
        // instead.
        groupColor = intent.getIntExtra("groupColor", ContactsGroup.getInstance().groupColor())
        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        toolBar.setColor(groupColor)

        // The launching intent must carry a GroupMember under "user", because this is a cast to a
        // non-null type.
        member = intent.getSerializableExtra("user") as GroupMember

        // Must follow the member assignment, since binding reads the member's avatar, name and
        // role.
        bindMemberInfo()

        findViewById<LinearLayout>(R.id.contributorContainer).setOnClickListener { setContributorRole() }
        findViewById<LinearLayout>(R.id.limitedContainer).setOnClickListener { setLimitedRole() }
        // The viewer role is handled inline here, with the same two steps as the other role
        // setters.
        findViewById<LinearLayout>(R.id.viewerContainer).setOnClickListener {
            updateRadioButtons(false, false, true, false)
            member!!.setRole(GroupRoleType.VIEWER)
        }
        findViewById<LinearLayout>(R.id.customContainer).setOnClickListener { setCustomRole() }

        // Tapping anywhere on the row flips its checkbox. The member's flags stay untouched until
        // savePermissions reads the boxes.
        findViewById<LinearLayout>(R.id.post).setOnClickListener { togglePost() }
        findViewById<LinearLayout>(R.id.comment).setOnClickListener { toggleComment() }
        findViewById<LinearLayout>(R.id.invite).setOnClickListener { toggleInvite() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        val save = menu.findItem(R.id.action_save)
        save.setColor(groupColor)
        saveItem = save
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_save -> {
                // Saving only starts when ensureConnected returns true. In either case the click
                // counts as handled, because true is returned.
                if (NetworkUtils.ensureConnected(this)) {
                    savePermissions()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun bindMemberInfo() {
        ImageLoader.loadAvatar(this, member!!.avatarUrl, findViewById<ImageView>(R.id.ivAvatar))

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.subtitle = groupName
        // Joins the user name, a space, the permissions label and a trailing colon.
        val name = String.format("%s %s:", member!!.userName, getString(R.string.group_settings_label_permissions))
        findViewById<TextView>(R.id.tvName).text = name

        applyRolePermissions()
    }

    private fun applyRolePermissions() {
        // Sets the radio buttons from the stored role. For a custom role it also loads the three
        // stored flags into their checkboxes.
        when (member!!.roleEnum) {
            GroupRoleType.CONTRIBUTOR -> updateRadioButtons(true, false, false, false)
            GroupRoleType.LIMITED -> updateRadioButtons(false, true, false, false)
            GroupRoleType.VIEWER -> updateRadioButtons(false, false, true, false)
            GroupRoleType.CUSTOM -> {
                updateRadioButtons(false, false, false, true)
                findViewById<AppCompatCheckBox>(R.id.chbPost).isChecked = member!!.canPost
                findViewById<AppCompatCheckBox>(R.id.chbComment).isChecked = member!!.canComment
                findViewById<AppCompatCheckBox>(R.id.chbInvite).isChecked = member!!.canInvite
            }
            // Owners and admins have every permission; their rows are not edited here.
            else -> Unit
        }
    }

    private fun updateRadioButtons(contributorSelected: Boolean, limitedSelected: Boolean,
                                   viewerSelected: Boolean, customSelected: Boolean) {
        findViewById<AppCompatRadioButton>(R.id.rbContributor)
                .isChecked = contributorSelected
        findViewById<AppCompatRadioButton>(R.id.rbLimited)
                .isChecked = limitedSelected
        findViewById<AppCompatRadioButton>(R.id.rbViewer)
                .isChecked = viewerSelected
        findViewById<AppCompatRadioButton>(R.id.rbCustom)
                .isChecked = customSelected
        // INVISIBLE keeps the custom settings block's space in the layout, so the rows don't shift
        // when another role is chosen.
        findViewById<LinearLayout>(R.id.customSettingsContainer)
                .visibility = if (customSelected) View.VISIBLE else View.INVISIBLE
    }

    private fun savePermissions() {
        hideSaveButton()
        // The checkbox flags are copied only for the custom role. For any other role the member's
        // existing flags are sent as they are.
        if (member!!.roleEnum == GroupRoleType.CUSTOM) {
            member!!.canPost = findViewById<AppCompatCheckBox>(R.id.chbPost).isChecked
            member!!.canComment = findViewById<AppCompatCheckBox>(R.id.chbComment).isChecked
            member!!.canInvite = findViewById<AppCompatCheckBox>(R.id.chbInvite).isChecked
        }

        // Adding the subscription to the inherited disposables ties its lifetime to that
        // container.
        disposables.add(Single.fromCallable(MemberPermissionsCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MemberPermissionsResultConsumer(this), Consumer<Throwable> { e ->
                    ErrorLoggerConsumer.accept(e)
                    // Brings the save item back and hides the progress indicator, so the user can
                    // retry after a failure.
                    showSaveButton()
                }))
    }

    private fun showSaveButton() {
        // Clears the progress indicator that hideSaveButton showed, so the two calls stay paired.
        hideProgress()
        saveItem!!.isVisible = true
    }

    private fun hideSaveButton() {
        showProgressSafely()
        saveItem!!.isVisible = false
    }

    /**
     * Each role setter updates the radio buttons first and then writes the role onto the member
     * object.
     */
    fun setContributorRole() {
        updateRadioButtons(true, false, false, false)
        member!!.setRole(GroupRoleType.CONTRIBUTOR)
    }

    fun setLimitedRole() {
        updateRadioButtons(false, true, false, false)
        member!!.setRole(GroupRoleType.LIMITED)
    }

    fun setCustomRole() {
        updateRadioButtons(false, false, false, true)
        member!!.setRole(GroupRoleType.CUSTOM)
    }

    /**
     * This only flips the view state. savePermissions reads it later.
     */
    fun togglePost() {
        findViewById<AppCompatCheckBox>(R.id.chbPost).toggle()
    }

    fun toggleComment() {
        findViewById<AppCompatCheckBox>(R.id.chbComment).toggle()
    }

    fun toggleInvite() {
        findViewById<AppCompatCheckBox>(R.id.chbInvite).toggle()
    }

    companion object {
        // Entry points for the save callbacks, which live outside this class.
        @JvmStatic
        fun getMember(activity: MemberPermissionsActivity): GroupMember? {
            // Returns the same field as getUser.
            return activity.member
        }

        @JvmStatic
        fun hideProgress(activity: MemberPermissionsActivity) = activity.hideProgress()

        @JvmStatic
        fun getUser(activity: MemberPermissionsActivity) = activity.member

        @JvmStatic
        fun showSaveButtonOf(activity: MemberPermissionsActivity) {
            activity.showSaveButton()
        }
    }
}
