package unnamed

import android.support.v4.app.E
import android.support.v4.app.t

class EmojiPagerAdapter(private val fragment: UserEmojiTabsFragment, private val mode: Int, fm: t?) : E(fm) {

    override fun a(): Int = fragment.intentData.emojicons.size + 1

    override fun c(position: Int): EmojiPageFragment =
            if (position == 0) EmojiPageFragment.newInstance(mode)
            else EmojiPageFragment.newInstance(mode, fragment.intentData.emojicons[position - 1])
}
