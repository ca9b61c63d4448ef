/*
 * Pages through a list of wrappers, with one GroupAlertFeedFragment per page, and loops endlessly
 * when there are two or more. Positions map to wrappers by modulo, and getItemId decides which
 * fragments FragmentPagerAdapter can reuse. instantiateItem and destroyItem keep
 * registeredFragments in step with the live pages, keyed by that same item id, so getFragment
 * finds only fragments that are currently instantiated.
 */
package com.cyvovel.component.wrappers.view

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray
import android.view.ViewGroup
import com.cyvovel.sqlite.model.Wrapper

class WrapperPagerAdapter(private val supportFragmentManager: FragmentManager, internal val wrappers: List<Wrapper>) : FragmentPagerAdapter(supportFragmentManager) {
  private val registeredFragments: SparseArray<GroupAlertFeedFragment> by lazy(SparseArrayFactory)

  /**
   * Computed once, on the first getCount: zero or one wrapper gives that count, and more give
   * Int.MAX_VALUE; the count is never recomputed afterwards.
   */
  private val size: Int by lazy(FragmentCountInitializer(this))

  override fun getCount(): Int = size

  override fun getItem(position: Int) = GroupAlertFeedFragment(wrappers[position % wrappers.size])

  override fun getItemId(position: Int): Long {
    // Example: with 5 wrappers, position 7 gets id 2, the same id as position 2.
    return if (wrappers.size >= 4) {
      // With four or more wrappers, ids repeat as positions loop over the list
      (position % wrappers.size).toLong()
    } else {
      position.toLong()
    }
  }

  fun getFragment(position: Int): GroupAlertFeedFragment? {
    return registeredFragments.get(getItemId(position).toInt())
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val fragment = super.instantiateItem(container, position) as GroupAlertFeedFragment
    registeredFragments.put(getItemId(position).toInt(), fragment)
    return fragment
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    registeredFragments.remove(getItemId(position).toInt())
    if (wrappers.size < 4) {
      // With fewer than four wrappers, the fragment is handled in a transaction of its own
      val transaction = supportFragmentManager.beginTransaction()
      transaction.remove(obj as Fragment)
      transaction.commitAllowingStateLoss()
    } else {
      super.destroyItem(container, position, obj)
    }
  }
}
