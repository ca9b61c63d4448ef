/*
 * Shows a scrollable list of setting rows built from the CommonInitialItem list and title resource
 * stored in the fragment arguments. onCreateView creates the vertical container and
 * onActivityCreated fills it from the stored items. setItems can replace the items later and
 * writes the new list back into the arguments. Each item becomes a switch, a single text label or
 * a clickable icon row, and any row can be followed by an indented divider. Clicks and toggles are
 * handled by InitialItemClickListener and InitialItemCheckedListener, each of which gets this
 * fragment and its item.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.pro.R
import java.util.ArrayList
import unnamed.LayoutHelper

class InitialItemsSettingsFragment : GroupSettingsBaseFragment() {

    companion object Factory {

        /**
         * Packs the items and title resource into the arguments, which onActivityCreated and
         * onResume later read back under the same keys.
         */
        fun newInstance(initialItems: ArrayList<CommonInitialItem>, @StringRes titleRes: Int): Fragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList("initial_items", initialItems)
            bundle.putInt("titleRes", titleRes)
            val fragment = InitialItemsSettingsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var viewCache: HashMap<*, *>? = null
    lateinit var contentContainer: LinearLayout

    private fun createItemView(item: CommonInitialItem): View {
        // Uses the item's own label text when it has one, and otherwise the string for its label
        // resource.
        val view = LayoutHelper.createIconRow(baseActivity, item.iconResource, item.label ?: getString(item.labelResource))
        view.setOnClickListener(InitialItemClickListener(this, item))
        return view
    }

    /**
     * Rebuilds the whole container from list, removing existing rows first so repeated calls don't
     * add duplicates. With saveToArguments, a copy of the list is stored in the arguments so that
     * later onActivityCreated calls show it. A null list throws.
     */
    fun displayItems(list: List<CommonInitialItem>?, saveToArguments: Boolean) {
        if (saveToArguments) {
            arguments!!.putParcelableArrayList("initial_items", ArrayList(list!!))
        }
        contentContainer.removeAllViews()
        for (item in list!!) {
            // A switch takes precedence over a single label, so an item with both withSwitcher and
            // isSingleLabel true becomes a switch. An item with neither becomes a clickable icon
            // row.
            if (item.withSwitcher) {
                contentContainer.addView(createSwitchView(item))
            } else if (item.isSingleLabel) {
                contentContainer.addView(createLabelView(item.labelResource))
            } else {
                contentContainer.addView(createItemView(item))
            }
            // A divider can follow any kind of row, independent of which branch above was taken.
            if (item.withDivider) {
                val divider = LayoutHelper.createDivider(baseActivity)
                contentContainer.addView(divider)
                LayoutHelper.applyStartMargin(baseActivity, divider)
            }
        }
    }

    /** The host screen (the Callback) handles the chosen item. */
    internal fun selectItem(id: Int) = callback.onOptionSelected(id)

    fun setItems(items: List<CommonInitialItem>) {
        // Always saves the list to the arguments, so the new items replace the ones given to
        // newInstance.
        displayItems(items, true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // Passes false because the list was just read from the arguments. This runs after
            // onCreateView, so contentContainer is already initialized.
            displayItems(arguments.getParcelableArrayList<CommonInitialItem>("initial_items"), false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentContainer = LayoutHelper.createVerticalLayout(inflater.context)
        // The rows scroll: a group's info lists more of them than a small screen holds.
        return ScrollView(inflater.context).apply { addView(contentContainer) }
    }

    override fun onResume() {
        super.onResume()
        // Replaces the title that super.onResume just set with the stored titleRes, falling back
        // to group_label_settings when that key is absent. Missing arguments throw.
        baseActivity?.setTitle(getString(arguments?.getInt("titleRes", R.string.group_label_settings)!!))
    }

    private fun createSwitchView(item: CommonInitialItem): View {
        // Inflated without a parent, so the layout's root must itself be a SwitchCompat for the
        // cast to succeed.
        val switcher = layoutInflater.inflate(R.layout.switcher_allow_reshare, null, false) as SwitchCompat
        // The checked state is set before the listener is attached, so setting the starting value
        // doesn't fire a change.
        switcher.isChecked = item.enabled
        switcher.setOnCheckedChangeListener(InitialItemCheckedListener(this, item))
        return switcher
    }

    private fun createLabelView(@StringRes labelResource: Int): View {
        val view = TextView(baseActivity)
        view.layoutParams = ViewGroup.LayoutParams(-1, -2)
        view.gravity = 8388627
        // The same big dimension pads all four sides of the label.
        val cRes = resources.getDimensionPixelSize(R.dimen.dimen_big)
        view.setPadding(cRes, cRes, cRes, cRes)
        view.setTextSize(0, resources.getDimension(R.dimen.text_name))
        view.setText(labelResource)
        return view
    }

    /**
     * Overrides the throwing base version, which onDestroyView would otherwise reach.
     */
    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearCache runs twice per destroy, once from the base onDestroyView and once here. The
        // second call has no effect on an already empty or null cache.
        clearCache()
    }
}
