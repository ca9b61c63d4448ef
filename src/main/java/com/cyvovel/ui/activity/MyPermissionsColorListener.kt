/*
 * When a color is picked, stores both its value and its name on MyPermissionsActivity, then has
 * the activity save the permissions at once.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.component.colorPicker.ColorItem
import com.cyvovel.ui.component.colorPicker.ColorPickerView

class MyPermissionsColorListener(
        private val activity: MyPermissionsActivity) : ColorPickerView.OnColorSelectListener {

    override fun onColorSelected(item: ColorItem) {
        activity.groupColor = item.color;
        activity.groupColorHex = item.name;
        activity.callSavePermissions()
    }

}
