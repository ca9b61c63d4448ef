/*
 * Hosts the tabbed list of users who reacted with emoji, in one of two looks chosen from the
 * injected intent data. Without a chat message id it is a normal screen with a group-coloured
 * toolbar; with one it becomes a translucent bottom sheet over a highlighted view.
 * injectDependencies builds the navigator component that later injects the tabs and list
 * fragments. Item clicks go from a list fragment to the tabs fragment's counts, then to every
 * listener registered through setLayoutCallback.
 */
package com.cyvovel.component.userEmojiList.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.common.android.getDimen
import com.cyvovel.common.android.widget.imageView.FitWidthAtBottomImageView
import com.cyvovel.model.entity.UserWithEmojiListItem
import com.cyvovel.pro.R
import com.cyvovel.ui.base.AutoDisposeActivity
import javax.inject.Inject
import unnamed.DaggerUserEmojiNavigatorComponent
import unnamed.EmojiListFactory
import unnamed.HighlightController
import io.reactivex.disposables.Disposable
import unnamed.UserEmojiListArgsBuilder
import unnamed.UserEmojiListFragment
import unnamed.UserEmojiNavigator
import unnamed.UserEmojiTabsFragment
import unnamed.setColor

open class UserEmojiActivity : AutoDisposeActivity(),
		UserEmojiListFragment.ItemSelectListener, UserEmojiListFragment.Listeners {

	/**
	 * Filled by setLayoutCallback and never emptied here, so each registration receives every
	 * later item click, and a listener added twice is called twice.
	 */
	private val listeners = ArrayList<UserEmojiListFragment.Listeners.ItemListener>()
	@Inject
	lateinit var intentData: UserEmojiIntentData
	private lateinit var emojiMainComponent: UserEmojiNavigator
	private var viewCache = HashMap<Int, View?>()

	/**
	 * Set only in bottom-sheet mode, and only when both weak references were supplied; stays null
	 * otherwise.
	 */
	private var highlightController: HighlightController? = null


	private fun setupAppearance() {

		 with(intentData) {
			 // A null or blank chat message id selects the plain toolbar screen; anything else
			 // selects the bottom-sheet overlay.
			 if(intentData.chatMessageId.isNullOrBlank()) {
				 setSupportActionBar(findViewCached(ViewIds.toolbar) as Toolbar)
				 supportActionBar?.setDisplayHomeAsUpEnabled(true)
				 supportActionBar?.setDisplayShowHomeEnabled(true)
				 (findViewCached(ViewIds.toolbar) as Toolbar).setColor(group.groupColor())

			 }
			 else {
				 setupHighlight()

					// The window's own background is moved onto the content view before the window
					// is tinted, so the sheet keeps it while the area around it darkens.
					val background = window.decorView.background
					if(background!=null) findViewCached(ViewIds.content).background = background
						window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@UserEmojiActivity, R.color.black_translucent)))

						window.statusBarColor = Color.TRANSPARENT
						findViewCached(ViewIds.toolbar).visibility = GONE
						findViewCached(ViewIds.layoutTranscluentBar).visibility = VISIBLE
						 with(findViewCached(ViewIds.content)) {
						   layoutParams.height = this@UserEmojiActivity.getDimen(R.dimen.bottom_sheet_height)
						}

				 with(findViewCached(ViewIds.btnClose)as ImageView) {
				 	setOnClickListener(CloseButtonListener(this@UserEmojiActivity))
				 }

				 with(findViewCached(ViewIds.root)as FrameLayout){
				 	setOnClickListener(RootClickListener(this@UserEmojiActivity))
				 }

			 }
		 }
		}

	private fun setupHighlight(){
		val rootView=  intentData.rootView
		val highlightView = intentData.highlightView
		// Checks the WeakReference objects, not their targets, so a reference whose view was
		// already collected still creates the controller.
		if (rootView != null && highlightView != null) {
			highlightController= HighlightController(rootView,highlightView,findViewCached(ViewIds.ivHighlightView)as FitWidthAtBottomImageView)
		}
		(findViewCached(ViewIds.root)as FrameLayout).run {
			// Lets the root draw behind the status and navigation bars; WindowInsetsListener then
			// pads it back and places the highlight.
			systemUiVisibility= View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		}
		(findViewCached(ViewIds.root)as FrameLayout).setOnApplyWindowInsetsListener(WindowInsetsListener(this@UserEmojiActivity))

	}



	override fun finish() {
		super.finish()
		// Runs after super.finish so the fade replaces the default exit animation on every close
		// path.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_user_emoji)

		setupAppearance()

		// Begin the transaction
		supportFragmentManager.beginTransaction().apply{
			replace(R.id.container, UserEmojiTabsFragment())
			commit()
		}
	}

		override fun onDestroy() {
			highlightController?.dismiss()
			super.onDestroy()
		}

	fun selectTab(position: Int) {
		val fragment = supportFragmentManager.findFragmentById(R.id.container) as? UserEmojiTabsFragment
		fragment?.view?.findViewById<android.support.v4.view.ViewPager>(ViewIds.mainPager)?.currentItem = position
	}

	/**
	 * A list fragment reports the total number of users who reacted; the All tab shows it.
	 */
	fun setFragmentPosition(totalUsersCount: Int) {
		val fragment = supportFragmentManager.findFragmentById(R.id.container) as? UserEmojiTabsFragment
		fragment?.setAllCount(totalUsersCount)
	}

		/**
		 * A found view is stored by id; a null result is stored too but looked up again next time,
		 * because the elvis operator treats it as a miss.
		 */
		private fun findViewCached(@IdRes id:Int)
				=  viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }

	// Exposed for WindowInsetsListener
	internal fun getHighlightController() = highlightController

	internal fun forwardEvent(event: Disposable) {
		event.autoDispose()
	}

	fun setLayoutCallback(listener: UserEmojiListFragment.Listeners.ItemListener) {
		listeners.add(listener)
	}

	fun injectFragment(fragment: UserEmojiTabsFragment) {
		emojiMainComponent.inject(fragment)
	}

	fun injectDependencies(fragment: UserEmojiListFragment) {
		// Builds a list factory from the fragment's current emoji; emojiMainComponent must already
		// have been built by injectDependencies().
		emojiMainComponent.listFragmentInjector(EmojiListFactory(fragment.getCurrentEmoji())).accept(fragment)
	}

	override fun injectDependencies() {
		// Also injects intentData, which setupAppearance reads; this must run first or the
		// lateinit access throws.
		emojiMainComponent = DaggerUserEmojiNavigatorComponent.builder()
				.appComponent((application as App).component)
				.module(UserEmojiListArgsBuilder(this@UserEmojiActivity))
				.build()
		emojiMainComponent.inject(this)
	}

	override fun onItemClick(item: UserWithEmojiListItem) {
		val fragment = supportFragmentManager.findFragmentById(R.id.container) as? UserEmojiTabsFragment
		// Counts are updated in the tabs fragment first, then listeners are called in registration
		// order.
		fragment?.updateCounts(item)
		listeners.forEach { it.onItemClick(item) }
	}

}
