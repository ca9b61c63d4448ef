/*
 * Shows users grouped by emoji reaction in a ViewPager with tabs. Page 0 is "All" and page i+1 is
 * emoji i of intentData.emojicons. The hosting UserEmojiActivity injects intentData, emojiParser
 * and emojiLoader in onActivityCreated, before setupViewPager reads them. Tab headers are custom
 * views, and updateCounts and setAllCount later rewrite their counts, found by the R.id.count_text
 * ids and the stored allCountView.
 */
package unnamed

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.application.Broadcasts
import com.cyvovel.common.android.widget.CompactNumberFormatter
import com.cyvovel.component.userEmojiList.ui.UserEmojiActivity
import com.cyvovel.component.userEmojiList.ui.UserEmojiIntentData
import com.cyvovel.model.entity.UserWithEmojiListItem
import com.cyvovel.pro.R

class UserEmojiTabsFragment : DisposableFragment() {
    /**
     * emojicons and emojicounts are parallel: index i of each describes the same emoji, shown on
     * tab i+1.
     */
    lateinit var intentData: UserEmojiIntentData
    lateinit var emojiParser: EmojiParser
    lateinit var emojiLoader: EmojiImageBinder
    private var allCountView: TextView? = null

    init {
        Logger.log("Created new instance of UserEmojiTabbedFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_emoji_tabs, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as UserEmojiActivity).injectFragment(this)
        setupViewPager()
    }


    private fun setupViewPager() {
        val color = intentData.group.groupColor()
        // The first page is the "All" tab, followed by one page per emoji
        view!!.findViewById<ViewPager>(ViewIds.mainPager)!!.adapter = EmojiPagerAdapter(this, color, childFragmentManager)
        // The limit is one more than the emoji count, so every page stays alive; with 3 emojis the
        // limit is 4.
        view!!.findViewById<ViewPager>(ViewIds.mainPager)!!.offscreenPageLimit = intentData.emojicons.size + 1
        val currentEmoji = intentData.currentEmojicon
        // A null current emoji opens the All page. An emoji at list index 2 opens page 3 without
        // animation, and an emoji missing from the list leaves the pager where it is.
        if (currentEmoji == null) {
            view!!.findViewById<ViewPager>(ViewIds.mainPager)!!.currentItem = 0
        } else {
            val index = intentData.emojicons.indexOf(currentEmoji)
            if (index != -1) view!!.findViewById<ViewPager>(ViewIds.mainPager)!!.setCurrentItem(index + 1, false)
        }
        // setupWithViewPager creates the tabs from the adapter, so custom tab views can only be
        // attached after this call.
        view!!.findViewById<TabLayout>(ViewIds.tabLayout)!!.setupWithViewPager(view!!.findViewById<ViewPager>(ViewIds.mainPager))
        view!!.findViewById<TabLayout>(ViewIds.tabLayout)!!.setSelectedTabIndicatorColor(color)
        view!!.findViewById<TabLayout>(ViewIds.tabLayout)!!.getTabAt(0)?.setCustomView(createAllTab(color))

        // findEmoji's result is force-unwrapped, so an emoji string the parser cannot resolve
        // throws here, and emojicounts needs an entry for every emoji.
        intentData.emojicons.forEachIndexed { index, s ->
            view!!.findViewById<TabLayout>(ViewIds.tabLayout)!!.getTabAt(index + 1)
                    ?.setCustomView(createEmojiTab(emojiParser.findEmoji(s)!!, intentData.emojicounts[index]))
        }
    }

    private fun createAllTab(color: Int): View? {
        val allTabView = layoutInflater.inflate(R.layout.view_tab_emojicount_all, null)
        allTabView.findViewById<TextView>(ViewIds.tvLabelAll)!!.setTextColor(color)
        allTabView.findViewById<TextView>(ViewIds.tvCount)!!.setTextColor(color)
        // The All count stays hidden until setAllCount supplies a number.
        allTabView.findViewById<TextView>(ViewIds.tvCount)!!.visibility = View.GONE
        allCountView = allTabView.findViewById<TextView>(ViewIds.tvCount)
        return allTabView
    }

    fun updateCounts(item: UserWithEmojiListItem) {
        Broadcasts.broadcastAllFeedReload()
        // Each emoji on the removed user's item lowers its count by one, for example 5 to 4. An
        // emoji missing from emojicons gives index -1, and the list access throws.
        item.emojis.forEach {
            val index = intentData.emojicons.indexOf(it.getUnicodeOrShortName())
            intentData.emojicounts[index] = intentData.emojicounts[index] - 1
        }
        // Labels are found through the R.id.count_text id that createEmojiTab gives each count
        // view.
        intentData.emojicons.forEachIndexed { index, _ ->
            view!!.findViewById<TabLayout>(ViewIds.tabLayout)!!.getTabAt(index + 1)?.customView
                    ?.findViewById<TextView>(R.id.count_text)?.setText(CompactNumberFormatter.format(intentData.emojicounts[index].toLong()))
        }

    }

    private fun createEmojiTab(emoji: EmojiKey, count: Int): View? {

        val layoutForCount = LinearLayout(activity)
        layoutForCount.orientation = LinearLayout.HORIZONTAL
        layoutForCount.gravity = Gravity.CENTER

        val emoticonView = ImageView(activity)
        // The icon is a square with sides of mini_button_height, with dimen_mini padding on every
        // side.
        val minButtonHeight = resources.getDimensionPixelSize(R.dimen.mini_button_height)
        val dimenMini = resources.getDimensionPixelSize(R.dimen.dimen_mini)
        emoticonView.layoutParams = ViewGroup.LayoutParams(minButtonHeight, minButtonHeight)
        emoticonView.setPadding(dimenMini, dimenMini, dimenMini, dimenMini)
        emojiLoader.bind(emoticonView, emoji)

        layoutForCount.setPadding(0, 0, 0, dimenMini)
        val countView = TextView(activity)
        countView.id = R.id.count_text
        countView.text = CompactNumberFormatter.format(count.toLong())
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_normal))

        layoutForCount.addView(emoticonView)
        layoutForCount.addView(countView)
        (countView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = countView.resources.getDimensionPixelSize(R.dimen.dimen_small)
        countView.gravity = Gravity.CENTER
        return layoutForCount
    }

    /**
     * Does nothing if createAllTab has not run yet. Otherwise it shows the count, so 12 appears as
     * "(12)".
     */
    fun setAllCount(i: Int) {
        this.allCountView?.visibility = View.VISIBLE
        this.allCountView?.text = String.format("(%s)", i)
    }
}
