/*
 * Runs a user's profile screen. The presenter drives it by sending integer action ids to show(),
 * which either changes this activity's toolbar, menu, dialogs, feed fragment or receiver, or
 * passes the action on to profileView. The group arrives as a parcelable extra written by the
 * companion's createIntent, and its color tints the toolbar and menu items. An addFragment action
 * creates the feed fragment. When that fragment reports back through onFragment, the shared header
 * view is moved into it, parallax is attached if it was requested earlier, and the ready callback
 * runs. A menu state requested before the options menu exists is stored and applied once the menu
 * is created.
 */
package com.cyvovel.component.profile

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.cyvovel.application.App
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LayoutSetupActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.component.fabMenu.FabMenuItems
import com.cyvovel.ui.dialog.AddContactDialog
import com.cyvovel.ui.dialog.CropImageDialog
import com.cyvovel.util.TeamColorHelper
import kotlinx.android.synthetic.main.activity_user_profile.*
import unnamed.DialogHelper
import unnamed.FragmentCallback
import unnamed.NoOpLogger
import unnamed.ScreenUtils
import unnamed.Tasks
import unnamed.setColor
import java.util.UUID

class ProfileActivity : LayoutSetupActivity(), ProfileScreen, FragmentCallback<ProfileFeedFragment> {

	/**
	 * Created on first use, but attached to the feed's scrolling only in onFragment, and only if
	 * an enableParallax action arrived before that.
	 */
	internal val parallaxController by lazy(ImageBackgroundLazy(this))

	internal val profileView by lazy(ProfileContainerFactory(this))

	/**
	 * A new id for each fresh instance; onCreate replaces it with the saved one, so it stays the
	 * same across recreation.
	 */
	private var instanceId = UUID.randomUUID().toString()

	/**
	 * Set only by the enableParallax action and read only in onFragment, so enabling it after the
	 * fragment has reported has no effect until onFragment runs again.
	 */
	private var pendingParallax = false

	/**
	 * The last edit/save menu action that came before the menu items existed; onCreateOptionsMenu
	 * replays it.
	 */
	private var pendingMenuState: Int? = null

	/**
	 * Assigned in onCreateOptionsMenu; reading it earlier throws
	 * UninitializedPropertyAccessException, which updateMenuVisibility relies on catching.
	 */
	private lateinit var menuSave: MenuItem
	private lateinit var menuEdit: MenuItem

	/**
	 * Invoked at the end of every onFragment; it does nothing until addProfileFragment sets the
	 * real callback.
	 */
	private var onFragmentReady: () -> Unit = {}

	lateinit var acceptedContactNotificationHandler: NoOpLogger
	/**
	 * Registered by the registerReceiver action and unregistered in onDestroy.
	 */
	private val acceptedContactReceiver = ProfileBroadcastReceiver(this)

	lateinit var group: Group
	/**
	 * Null until a setupFabMenu action has run.
	 */
	var fabMenuListener: ScrollListenerProvider? = null
		private set

	lateinit var profileFeedFragment: ProfileFeedFragment

	internal val presenter by with { this }.instance<ProfileActivityPresenter>()

	/** The presenter this screen asks for above, built on the screen's arguments. */
	override fun createKodeinModule() = Kodein.Module { bind<ProfileActivityPresenter>() with factory { a: ProfileActivity -> ProfilePresenter(ProfileArgumentsFactory(a)()) } }

	private val noInternetDialog = NoInternetDialogFragment.create()

	/**
	 * The default back behaviour is never called; the presenter gets a back action, and the screen
	 * finishes only when a close action comes to show().
	 */
	override fun onBackPressed() = presenter.handleAction(ProfileActions.ActionIds.back())

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_user_profile)
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)

		if (savedInstanceState != null) {
			// Uses the same key that onSaveInstanceState writes.
			savedInstanceState.getString("ProfileActivity")?.let { instanceId = it }
		}

		// The group extra must be present; launch, start and createIntent always put it in.
		group = intent.getParcelableExtra<Group>(EXTRA_GROUP)
		toolbar.setColor(group.groupColor())

		// Runs before presenter.start so that the retry action is already set if the presenter
		// reports noInternet at once.
		setupMenuAndDialog()

		// Called last so that the toolbar, the group and the dialog are ready before the first
		// action arrives.
		presenter.start()
	}

	private fun setupMenuAndDialog() {
		invalidateOptionsMenu()
		noInternetDialog.retryAction = ProfileMenuAction(this)
	}

	/**
	 * Needs acceptedContactNotificationHandler to be assigned first, since it is lateinit.
	 */
	override fun setUserId(id: String) = acceptedContactNotificationHandler.log(id)

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		presenter.onActivityResult(requestCode, resultCode, data)
	}

	override fun injectDependencies() = App.component.inject(this)

	override fun onFragment(fragment: ProfileFeedFragment) {
		// A fragment that reports while the activity is finishing is ignored and keeps no header.
		if (isFinishing) return

		profileFeedFragment = fragment
		val parent: ViewParent? = profileView.parent
		// A view can have only one parent, so a header still held by an earlier fragment is
		// detached first, and the presenter is told before the removal.
		if (parent != null) {
			presenter.handleAction(ProfileActions.ActionIds.headerDetached())
			(parent as ViewGroup).removeView(profileView)
		}
		profileFeedFragment.setupHeader(profileView)
		profileView.glideContext = profileFeedFragment

		// Parallax is attached only here, which is why enableParallax just sets a flag.
		if (pendingParallax) {
			profileFeedFragment.addScrollListener(parallaxController)
		}

		onFragmentReady()
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.menu_edit, menu!!)

		menuSave = menu.findItem(R.id.action_save).apply {
			setColor(group.groupColor())
		}

		menuEdit = menu.findItem(R.id.action_edit).apply {
			setColor(group.groupColor())
		}

		// Both items start hidden; only an edit/save menu action makes one of them visible.
		menuSave.isVisible = false
		menuEdit.isVisible = false

		pendingMenuState?.let {
			updateMenuVisibility(it)
		}

		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.action_edit, R.id.action_save -> {
				// Edit and save send the same action, so which item was tapped is not passed on.
				presenter.handleAction(ProfileActions.ActionIds.editMenuClicked())
			}
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onSaveInstanceState(outState: Bundle?) {
		outState?.putString("ProfileActivity", instanceId)
		super.onSaveInstanceState(outState)
	}

	override fun onDestroy() {
		// The presenter is torn down before the framework's own destroy; the receiver is
		// unregistered after it.
		presenter.destroy()
		super.onDestroy()
		LocalBroadcastManager.getInstance(this).unregisterReceiver(acceptedContactReceiver)
	}

	/**
	 * Each known id is handled here; any other id falls through to profileView.show. Several
	 * branches need earlier state: cropAvatar/cropCover need a non-null model whose metadata is a
	 * String path, setupFabMenu needs a Group in the metadata, and enableAllPosts needs
	 * profileFeedFragment to be assigned already.
	 */
	override fun show(action: Int, model: ProfileModel?) {
		if (action == ProfileActions.ActionIds.showProgress()) {
			progressView.visibility = View.VISIBLE
		} else if (action == ProfileActions.ActionIds.hideProgress()) {
			progressView.visibility = View.GONE
		} else if (action == ProfileActions.ActionIds.genericError()) {
			showGenericErrorMessage(true)
		} else if (action == ProfileActions.ActionIds.showLoading()) {
			showProgressSafely()
		} else if (action == ProfileActions.ActionIds.hideLoading()) {
			hideProgressSafely()
		} else if (action == ProfileActions.ActionIds.title()) {
			applyTitle(model)
		} else if (action == ProfileActions.ActionIds.titleWithLabel()) {
			applySubtitleTitle(model)
		} else if (action == ProfileActions.ActionIds.addFragment()) {
			addProfileFragment(model)
		} else if (action == ProfileActions.ActionIds.userNotFound()) {
			showMessageResource(R.string.common_user_not_found, true)
		} else if (action == ProfileActions.ActionIds.noInternet()) {
			noInternetDialog.show(supportFragmentManager, "")
		} else if (action == ProfileActions.ActionIds.discardChanges()) {
			showDiscardChangesDialog()
		} else if (action == ProfileActions.ActionIds.close()) {
			finish()
		} else if (action == ProfileActions.ActionIds.showEditMenu() || action == ProfileActions.ActionIds.showSaveMenu()) {
			updateMenuVisibility(action)
		} else if (action == ProfileActions.ActionIds.registerReceiver()) {
			registerAcceptedContactReceiver(model)
		} else if (action == ProfileActions.ActionIds.addContact()) {
			showAddContactDialog(model)
		} else if (action == ProfileActions.ActionIds.cropAvatar() || action == ProfileActions.ActionIds.cropCover()) {
			openDialog(action, model!!.metadata as String)
		} else if (action == ProfileActions.ActionIds.scrollToTop()) {
			scrollFeedToTop()
		} else if (action == ProfileActions.ActionIds.enableParallax()) {
			pendingParallax = true
		} else if (action == ProfileActions.ActionIds.setupFabMenu()) {
			setupFabMenu(model!!.metadata as Group)
		} else if (action == ProfileActions.ActionIds.enableAllPosts()) {
			profileFeedFragment.enableAllPosts()
		} else {
			profileView.show(action, model)
		}
	}

	/**
	 * Example: showSaveMenu arrives before the menu exists, so the catch stores it;
	 * onCreateOptionsMenu then hides both items and calls this again, which shows only save.
	 */
	private fun updateMenuVisibility(action: Int) {
		try {
			when (action) {
				ProfileActions.ActionIds.showEditMenu() -> {
					menuSave.isVisible = false
					menuEdit.isVisible = true
				}
				ProfileActions.ActionIds.showSaveMenu() -> {
					menuSave.isVisible = true
					menuEdit.isVisible = false
				}
			}
		} catch(ex: UninitializedPropertyAccessException) {
			// Menu not created yet; applied again in onCreateOptionsMenu
			pendingMenuState = action
		}
	}

	private fun scrollFeedToTop() {
		profileFeedFragment.recyclerView.scrollToPosition(0)
		// Jumps to the first item at once, then posts a follow-up task 10 ms later.
		Tasks.postDelayed(ProfileScrollToTopRunnable(this), 10)
	}

	private fun setupFabMenu(group: Group) {
		// The FAB is hidden first and set up with the team color rather than the group color.
		fabMenu.hide()
		fabMenu.setupMenu(TeamColorHelper.getTeamColor(),
				R.drawable.ic_edit, FabMenuItems().createFeedActions(this, group, null, null, null))

		fabMenuListener = FabScrollListenerFactory(this)
	}

	private fun addProfileFragment(model: ProfileModel?) {
		// Returns silently without a model or action items, but both the user-id and user-name
		// items must then be present, or the !! throws.
		if (model == null) return
		val actionItems = model.actionItems ?: return

		val idItem = actionItems.find {
			it.id == ProfileActions.ActionIds.userIdItem()
		}!!

		val nameItem = actionItems.find {
			it.id == ProfileActions.ActionIds.userNameItem()
		}!!

		val profileFragment = ProfileFeedFragment(model.metadata as Group, idItem.label, nameItem.label, model.isNsfw)

		// Points glide at the new fragment before the transaction runs; onFragment sets it again
		// once the fragment reports.
		profileView.glideContext = profileFragment
		supportFragmentManager.beginTransaction().apply {
			replace(R.id.container, profileFragment)
			commit()
		}

		setFragmentReadyCallback()
	}

	private fun setFragmentReadyCallback() {
		onFragmentReady = ProfileEventLambda(this)
	}

	private fun showDiscardChangesDialog() {
		DialogHelper.showConfirmDialog(this, getString(R.string.editing_label_edit_profile),
				getString(R.string.editing_confirmation_discard_changes), getString(R.string.common_discard), getString(R.string.common_cancel),
				ProfileDialogClickListener(this), null)
	}

	private fun applyTitle(model: ProfileModel?) {
		// Takes the first action item, and first() throws on an empty list. When a label is
		// present it is passed as the format argument of labelResource; otherwise the resource is
		// used as it is.
		val item = model?.actionItems?.first()

		if (item != null) {
			if (item.label != null) {
				title = getString(item.labelResource, item.label)
			} else {
				title = getString(item.labelResource)
			}
			toolbar.setTitle(title)
		}
	}

	private fun applySubtitleTitle(model: ProfileModel?) {
		val item = model?.actionItems?.first()
		if (item != null) {
			// Joins the resource text and the label with " - "; a null label shows as the text
			// "null".
			title = getString(item.labelResource) + " - " + item.label
			toolbar.setTitle(title)
		}
	}

	private fun showAddContactDialog(model: ProfileModel?) {
		if (model == null) return
		val actionItems = model.actionItems ?: return

		// Uses the same id and name items as addProfileFragment, with the same !! rule.
		val descItem = actionItems.find {
			it.id == ProfileActions.ActionIds.userNameItem()
		}!!.label
		val userId = actionItems.find {
			it.id == ProfileActions.ActionIds.userIdItem()
		}!!.label
		AddContactDialog.showInviteDialog(supportFragmentManager, userId, descItem, ProfileAddContactListener(this))
	}

	private fun registerAcceptedContactReceiver(model: ProfileModel?) {
		// The metadata string is the broadcast action the receiver listens for; a null model or a
		// non-String value throws here.
		LocalBroadcastManager.getInstance(this).registerReceiver(acceptedContactReceiver, IntentFilter(model!!.metadata as String))
	}

	private fun openDialog(action: Int, filePath: String) {
		// An avatar crop passes 1 and 1, which is square. A cover crop passes the display width
		// and the cover height, for example 1080 and 400 on a 1080-px-wide screen with a 400-px
		// dimension.
		if (action == ProfileActions.ActionIds.cropAvatar()) {
			CropImageDialog.show(supportFragmentManager, filePath, 1, 1, ProfileAvatarPathLambda(this))
		} else if (action == ProfileActions.ActionIds.cropCover()) {
			val displayWidth = ScreenUtils.getDisplaySize(this).x
			val coverImageHeight = resources.getDimensionPixelSize(R.dimen.cover_image_height)
			CropImageDialog.show(supportFragmentManager, filePath, displayWidth, coverImageHeight, ProfileCoverPathLambda(this))
		}
	}

	companion object Launcher {

		/**
		 * Of these keys, only EXTRA_GROUP is read in this activity.
		 */
		private const val EXTRA_GROUP: String = "group"
		private const val EXTRA_USERNAME: String = "userName"
		private const val EXTRA_USER_ID: String = "userId"
		private const val EXTRA_CUSTOMIZE_PROFILE: String = "customizeProfile"

		@JvmStatic
		fun launch(context: Context, group: Group, userName: String?, userId: String?) {
			// A plain launch never asks to customize the profile.
			start(context, group, userName, userId, false)
		}

		@JvmStatic
		fun createIntentForUser(context: Context, group: Group, userName: String, userId: String): Intent {
			return createIntent(context, group, userName, userId, false)
		}

		@JvmStatic
		fun start(context: Context, group: Group, userName: String?, userId: String?, customizeProfile: Boolean) {
			context.startActivity(createIntent(context, group, userName, userId, customizeProfile))
		}

		@JvmStatic
		fun createIntent(context: Context, group: Group, userName: String?, userId: String?, customizeProfile: Boolean)
				= Intent(context, ProfileActivity::class.java).apply {
			putExtra(EXTRA_GROUP, group)
			putExtra(EXTRA_USERNAME, userName)
			putExtra(EXTRA_USER_ID, userId)
			putExtra(EXTRA_CUSTOMIZE_PROFILE, customizeProfile)
		}
	}
}
