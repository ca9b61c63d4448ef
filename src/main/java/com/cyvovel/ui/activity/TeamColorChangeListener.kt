package com.cyvovel.ui.activity

import android.support.v7.widget.Toolbar

import com.cyvovel.ViewIds
import com.cyvovel.ui.component.colorPicker.ColorItem
import com.cyvovel.ui.component.colorPicker.ColorPickerView

import unnamed.setColor

internal class TeamColorChangeListener(private val activity: TeamEditingActivity) : ColorPickerView.OnColorSelectListener {

    /**
     * The toolbar and menu item are recoloured with colorItem.color.
     * The picked name and color are only stored on the activity.
     */
    override fun onColorSelected(colorItem: ColorItem) {
        val toolbar = activity.findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.setColor(colorItem.color)

        val item = activity.menuItem
        item?.setColor(colorItem.color)

        activity.selectedColorName = colorItem.name
        activity.selectedColor = colorItem.color
    }
}
