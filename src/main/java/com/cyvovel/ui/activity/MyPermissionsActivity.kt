/*
 * Shows the current user's permissions and personal settings in a group, and saves changes to
 * them. onCreate reads the Group from the "group" extra, derives its colour, and lets setupViews
 * show or hide sections by the user's role. It then loads the permissions. Loading, saving and
 * colour lookup each wrap a callable in a Single that runs on Schedulers.single() and reports on
 * the main thread. Each subscription is added to disposables. Saving goes down a manager or a
 * member path depending on group.isManager(). The companion accessors expose the activity's
 * private state to its callables and observers.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.component.colorPicker.ColorPickerView
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.NetworkUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import unnamed.ViewStyler
import unnamed.setColor

class MyPermissionsActivity : LegacyBaseActivity() {

    /**
     * Set in onCreate from the intent; reading it earlier throws, since it is lateinit.
     */
    lateinit var group: Group
    /**
     * Taken from group.groupColor() in onCreate. It tints the toolbar and is the source of
     * groupColorHex.
     */
    internal var groupColor: Int = 0
    internal var groupColorHex: String? = null
    /**
     * Created together with the activity; onCreate sets its retry action to ShowProgressAction.
     */
    private val noInternetDialog = NoInternetDialogFragment.create()

    private fun setupViews() {
        findViewById<Toolbar>(ViewIds.toolbar).setColor(groupColor)

        // Owner is tested before admin, so a user who is both gets the owner label.
        val titleText = when {
            group.isOwner() -> getString(R.string.group_settings_label_owner_permission_to)
            group.isAdmin() -> getString(R.string.group_settings_label_admin_permission_to)
            else -> getString(R.string.group_settings_label_member_permission_to)
        }

        findViewById<TextView>(ViewIds.tvMyPermissionsTitle).text = titleText
        findViewById<Toolbar>(ViewIds.toolbar).subtitle = group.name()
        // The manager container here and the member container below use opposite conditions, so
        // exactly one of them is visible.
        findViewById<LinearLayout>(ViewIds.managerPermissionContainer).visibility = if (group.isManager()) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(ViewIds.deleteGroup).visibility = if (group.isOwner()) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(ViewIds.changeMembersPermissions).visibility = if (group.isOwner()) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(ViewIds.memeberPermissionContainer).visibility = if (!group.isManager()) View.VISIBLE else View.GONE
        // The can-post, can-comment and can-invite rows are set only for non-managers. For
        // managers they stay as the layout defines them, inside the hidden member container.
        if (!group.isManager()) {
            findViewById<LinearLayout>(ViewIds.canPostContainer).visibility = if (group.canPost()) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(ViewIds.canCommentContainer).visibility = if (group.canComment()) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(ViewIds.canInviteContainer).visibility = if (group.canInvite()) View.VISIBLE else View.GONE
        }
        // The group color selection is shown only to non-managers
        findViewById<LinearLayout>(ViewIds.groupColorContainer)!!.visibility = if (group.isManager()) View.GONE else View.VISIBLE
        // The picker is set up only when its container is visible, so managers never trigger the
        // colour request.
        if (!group.isManager())
            initColorPicker()
    }

    private fun loadPermissions() {
        val loadManagerPermissionsTask = MyPermissionsLoadCallable(this)
        // Schedulers.single() uses one shared worker thread, so this load and any later saves or
        // colour requests run one at a time, in the order they were subscribed.
        disposables.add(Single.fromCallable(loadManagerPermissionsTask)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PermissionsSettingsObserver(this), ThrowableReporter))
    }

    private fun savePermissions() {
        // The role picks both the callable and the result consumer. Managers use
        // MyPermissionsUpdateSettingsCallable with MyPermissionsResultConsumer; everyone else uses
        // MyPermissionsSaveCallable with MyPermissionsConsumer.
        if (group.isManager())
            saveManagerPermissions()
        else
            saveMemberPermissions()
    }

    private fun saveManagerPermissions() {
        val saveMyPermissionsTask = MyPermissionsUpdateSettingsCallable(this)
        disposables.add(Single.fromCallable(saveMyPermissionsTask)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MyPermissionsResultConsumer(this), ErrorReportConsumer))
    }

    private fun saveMemberPermissions() {
        val saveMyPermissionsTask = MyPermissionsSaveCallable(this)
        disposables.add(Single.fromCallable(saveMyPermissionsTask)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MyPermissionsConsumer(this), ErrorLogger3))
    }

    private fun initColorPicker() {
        val colorPicker = findViewById<ColorPickerView>(ViewIds.colorPicker)
        // The selection listener is attached before the colours load, so it is in place whenever
        // the loaded colours are applied.
        colorPicker.setOnColorSelectListener(MyPermissionsColorListener(this))

        val colorsRetrieveTask = MyPermissionsColorsCallable(this)
        disposables.add(Single.fromCallable(colorsRetrieveTask)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MyPermissionsColorConsumer(this), ColorErrorReporter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_permissions)

        // Retrying from the no-internet dialog runs ShowProgressAction against this activity.
        noInternetDialog.retryAction = ShowProgressAction(this)
        // The my-posts container is hidden at the start, whatever the user's role.
        findViewById<LinearLayout>(ViewIds.myPostsContainer).visibility = View.GONE
        // The launching intent must carry the group under "group", as launch puts it. groupColor
        // and groupColorHex below are derived from it.
        group = intent.getParcelableExtra("group")
        groupColor = group.groupColor()
        groupColorHex = ViewStyler.colorToHex(groupColor)

        // apply installs the toolbar as the action bar; only after that does also get a non-null
        // supportActionBar on which to enable the up arrow.
        findViewById<Toolbar>(ViewIds.toolbar).apply {
            setSupportActionBar(this)
        }.also {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        // setupViews must follow the group and colour assignments above, since it reads both.
        setupViews()
        loadPermissions()

        // The toggle listeners are attached after the load has started, so a tap can submit a save
        // before the loaded permissions arrive.
        findViewById<LinearLayout>(ViewIds.myPosts).setOnClickListener(MyPostsToggleClickListener(this))
        findViewById<LinearLayout>(ViewIds.myBirthday).setOnClickListener(MyBirthdayToggleClickListener(this))
    }

    /**
     * Lets the listener and consumer classes start a save without exposing the private method.
     */
    internal fun callSavePermissions() = savePermissions()

    /** A failed save of the member settings. */
    internal fun onSaveFailed() = showGenericError()

    companion object {
        // The accessors the screen's callables and observers reach it through.
        @JvmStatic internal fun getGroupColor(activity: MyPermissionsActivity) = activity.groupColor
        @JvmStatic internal fun getGroupColorHex(activity: MyPermissionsActivity) = activity.groupColorHex
        @JvmStatic internal fun getNoInternetDialog(activity: MyPermissionsActivity) = activity.noInternetDialog
        @JvmStatic internal fun callLoadPermissions(activity: MyPermissionsActivity) = activity.loadPermissions()

        // Stores the group under "group", the key onCreate reads back.
        fun launch(context: Context, group: Group) {
            val intent = Intent(context, MyPermissionsActivity::class.java)
            intent.putExtra("group", group)
            context.startActivity(intent)
        }

    }

    fun toggleBirthday() {
        // When ensureConnected returns false, nothing is toggled and no request is made.
        if (!NetworkUtils.ensureConnected(this))
            return

        // The checkbox is toggled before savePermissions, so the request starts after the new
        // state is set.
        findViewById<AppCompatCheckBox>(ViewIds.chbMyBirthday).toggle()
        savePermissions()
    }

    fun togglePost() {
        if (!NetworkUtils.ensureConnected(this))
            return

        // As in toggleBirthday, the checkbox is flipped first, so the save sees the new value.
        findViewById<AppCompatCheckBox>(ViewIds.chbMyPost).toggle()
        savePermissions()
    }

}
