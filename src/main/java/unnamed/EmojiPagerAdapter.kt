/*
 * Pages emoji lists: position 0 is a list for the mode alone, and each later position p shows
 * entry p-1 of the intent data's emojicons, so 3 entries give 4 pages.
 */
package unnamed

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class EmojiPagerAdapter(private val fragment: UserEmojiTabsFragment, private val mode: Int, fm: FragmentManager?) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragment.intentData.emojicons.size + 1

    override fun getItem(position: Int): UserEmojiListFragment =
            if (position == 0) UserEmojiListFragment.newInstance(mode)
            else UserEmojiListFragment.newInstance(mode, fragment.intentData.emojicons[position - 1])
}
