/*
 * A row of tabs that are built from FragmentSwitcherItem data, with one tab highlighted as
 * selected. setItems rebuilds every child view and selects the tab whose type matches the initial
 * type. Each child's clicks go through ItemClickListener, which notifies the listener,
 * re-highlights the tabs through selectView and then stores currentItem. updateCounters later
 * toggles the badges by item type without rebuilding anything.
 */
package com.cyvovel.ui.component.fragmentSwitcher

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible
import com.cyvovel.pro.R
import com.cyvovel.util.TeamColorHelper
import unnamed.ScreenUtils

class FragmentSwitcherView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs)
{
    /**
     * This is set only when an item matches initialItemType in setItems, or on a click. Reading it
     * before either has happened throws UninitializedPropertyAccessException.
     */
    lateinit var currentItem: FragmentSwitcherItem

    var listener: Listener? = null

    private val inactiveColor = ContextCompat.getColor(
        context,
        R.color.app_gray
    )

    /**
     * The color is read once at construction, so later changes to the team color do not reach an
     * existing view.
     */
    private val activeColor = TeamColorHelper.getTeamColor()

    fun setItems(
        fragmentSwitcherItems: List<FragmentSwitcherItem>,
        initialItemType: Int
    ) {
        // All previous tabs are dropped, so calling this again fully replaces the row.
        removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.actionBarSize)
        )
        // One LayoutParams instance with weight 1 is shared by every child, so the tabs get equal
        // weight.
        layoutParams.weight = 1f
        var selectedView: FragmentSwitcherItemView? = null
        for (fragmentSwitcherItem in fragmentSwitcherItems) {
            val fragmentSwitcherItemView =
                    FragmentSwitcherItemView(context, fragmentSwitcherItem)
            fragmentSwitcherItemView.layoutParams = layoutParams
            fragmentSwitcherItemView.isClickable = true
            fragmentSwitcherItemView.isFocusable = true
            fragmentSwitcherItemView.setOnClickListener(ItemClickListener(
                this))
            addView(fragmentSwitcherItemView)
            // If several items share the initial type, the last one wins. If none match,
            // selectedView stays null and every tab is drawn as inactive.
            if (fragmentSwitcherItem.type == initialItemType) {
                currentItem = fragmentSwitcherItem
                selectedView = fragmentSwitcherItemView
            }
        }

        highlightItem(selectedView)
    }

    /**
     * Every child is cast to FragmentSwitcherItemView, which holds only while setItems is the sole
     * source of children. A null argument dims all tabs.
     */
    private fun highlightItem(fragmentSwitcherItemView: FragmentSwitcherItemView?) {
        val views = (0 until childCount)
                .map { getChildAt(it) as FragmentSwitcherItemView }
        for (view in views) {
            if (fragmentSwitcherItemView == view) {
// Play the "expressive" anim
                view.findViewById<ImageView>(ViewIds.ivIcon).animate()
                        .scaleX(1.1f)
                        .scaleY(1.1f)
                        .setInterpolator(OvershootInterpolator())
                        .setDuration(ScreenUtils.getWidth200().toLong())
                        .start()
                view.findViewById<TextView>(ViewIds.tvLabel).visibility = View.VISIBLE
                view.findViewById<ImageView>(ViewIds.ivIcon).setColorFilter(
                    activeColor)
                view.findViewById<TextView>(ViewIds.tvLabel)
                        .setTextColor(activeColor)
            } else {
                // Unselected tabs reset their scale at once without animation, and they hide the
                // label instead of recoloring it.
                view.findViewById<ImageView>(ViewIds.ivIcon).scaleX = 1.0f
                view.findViewById<ImageView>(ViewIds.ivIcon).scaleY = 1.0f
                view.findViewById<TextView>(ViewIds.tvLabel).visibility = View.GONE
                view.findViewById<ImageView>(ViewIds.ivIcon).setColorFilter(
                    inactiveColor)
            }
        }
    }

    /**
     * Each pair is (item type, count); for example, Pair(3, 5) shows the badge on the tab of type
     * 3, and Pair(3, 0) hides it. Types with no matching tab are ignored, and item.counter itself
     * is not changed.
     */
    fun updateCounters(counters: List<Pair<Int, Int>>) {
        for (counter in counters) {
            val views = (0 until childCount)
                    .map { getChildAt(it) as FragmentSwitcherItemView }
            for (view in views) {
                val itemType = view.item.type
                // Pairs whose type is null are skipped.
                if (counter.first == null || itemType != counter.first) continue
                val vCounter = view.findViewById<View>(ViewIds.counter)
                vCounter.setVisible(counter.second > 0)
            }
        }
    }

    interface Listener {
        fun onItemSelected(item: FragmentSwitcherItem)
    }

    companion object {
        /**
         * Exposes the private highlightItem to ItemClickListener, which lives in the same package
         * but outside this class.
         */
        fun selectView(
            view: FragmentSwitcherView,
            item: FragmentSwitcherItemView
        ) {
            view.highlightItem(item)
        }
    }
}
