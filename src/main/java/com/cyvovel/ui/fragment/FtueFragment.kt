package com.cyvovel.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.component.MainFTUEView
import com.cyvovel.ui.fragment.base.BaseChatThreadsFragment
import unnamed.ScreenUtils

/**
 * [BaseChatThreadsFragment] subclass.
 */
class FtueFragment : BaseChatThreadsFragment() {

	// Cache of looked-up views, emptied when the view is destroyed
	private var viewCache: HashMap<Int, View?>? = null

	override fun refreshData() {
		// Shown only in BROWSING mode, while adapter.itemCount is below 2, and only on a tablet or in
		// portrait. Otherwise GONE, so it takes no layout space.
		val visible = (fragmentType == BaseChatThreadsFragment.FragmentType.BROWSING
				&& adapter.itemCount < 2
				&& (ScreenUtils.isTabletDevice || ScreenUtils.isPortrait()))
		// The non-null cast throws when no view exists, for example before onCreateView or after
		// onDestroyView.
		val ftueViewLayout = findCachedViewById(ViewIds.ftueViewLayout) as RelativeLayout
		ftueViewLayout.visibility = if (visible) View.VISIBLE else View.GONE
	}

	override fun setupViews() {
		(findCachedViewById(ViewIds.ftueView) as MainFTUEView).setImageResource(R.drawable.img_chat_ftue)
		(findCachedViewById(ViewIds.ftueView) as MainFTUEView).setText(R.string.ftue_main_pro_chat_text)
		(findCachedViewById(ViewIds.ivHand) as ImageView).setImageResource(R.drawable.ic_point_right_emoji)
	}

	override fun onClearViews() {
		viewCache?.clear()
	}

	/**
	 * A null lookup result is stored but treated as a miss, so it is searched again next time.
	 * Nothing is cached while the fragment has no view.
	 */
	override fun findView(id: Int): View? {
		if (viewCache == null) {
			viewCache = HashMap()
		}
		var cachedView = viewCache!![id]
		if (cachedView == null) {
			val rootView = view ?: return null
			cachedView = rootView.findViewById<View>(id)
			viewCache!![id] = cachedView
		}
		return cachedView
	}

	/** Drops the forwarding selection. */
	fun resetState() = resetAdapter()

	override fun onDestroyView() {
		super.onDestroyView()
		// Cleared so a recreated view hierarchy never gets views from the old one.
		onClearViews()
	}


}
