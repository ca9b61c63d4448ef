/*
 * Lifecycle callbacks that check each fragment view as it is created against the section the
 * activity's FragmentSwitcherView has selected. A fragment that does not match is hidden, so only
 * the selected section's fragment stays visible.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.DialogFragment
import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.ui.activity.MainActivity.Section
import com.cyvovel.ui.component.fragmentSwitcher.FragmentSwitcherView
import com.cyvovel.ui.component.options.GroupOptionsFragment
import com.cyvovel.ui.fragment.CommunitiesFragment
import com.cyvovel.ui.fragment.FtueFragment
import com.cyvovel.ui.fragment.NotificationsFragment
import com.cyvovel.ui.fragment.ProUnsupportedFragment

/**
 * DialogFragments skip the section check and are always kept.
 */
class MainFragmentLifecycleCallbacks internal constructor(private val activity: MainActivity) : FragmentManager.FragmentLifecycleCallbacks() {
  // Hides a fragment whose view appears while a different section is selected in the switcher
  override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
    var existingFragment = f is DialogFragment
    if (!existingFragment) {
      // The switcher's current item type is used as an index into Section.values(); a type outside
      // that range throws. For example, if the type maps to COMMUNITIES, a CommunitiesFragment is
      // kept and a NotificationsFragment is hidden. Sections not listed keep every fragment.
      existingFragment = when (Section.values()[(activity.findCachedViewById(ViewIds.fragmentSwitcherView) as FragmentSwitcherView).currentItem.type]) {
        Section.HOME -> f is ProUnsupportedFragment
        Section.COMMUNITIES -> f is CommunitiesFragment
        Section.CHAT_THREADS -> f is FtueFragment
        Section.NOTIFICATIONS -> f is NotificationsFragment
        Section.OPTIONS -> f is GroupOptionsFragment
        else -> true
      }
    }
    if (!existingFragment) {
      // The hide runs in its own transaction and is committed with commit(), so it is applied
      // asynchronously, not inside this callback.
      val transaction = fm.beginTransaction()
      transaction.hide(f)
      transaction.commit()
    }
    super.onFragmentViewCreated(fm, f, v, savedInstanceState)
  }
}
