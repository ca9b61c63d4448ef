/*
 * Gives the built color list to the ColorPickerView found by ViewIds.colorPicker, which replaces
 * the colors it shows.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.ui.component.colorPicker.ColorItem
import com.cyvovel.ui.component.colorPicker.ColorPickerView
import io.reactivex.functions.Consumer

class TeamColorsConsumer(private val activity: TeamEditingActivity) : Consumer<ArrayList<Checkable<ColorItem>>> {

	override fun accept(colorsList: ArrayList<Checkable<ColorItem>>) {
		// The cast throws if the current layout has no ColorPickerView with that id.
		val colorPicker = activity.findViewById<View>(ViewIds.colorPicker) as ColorPickerView
		colorPicker.setColors(colorsList)
	}
}
