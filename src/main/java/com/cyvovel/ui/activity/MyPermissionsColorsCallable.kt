/*
 * Builds the checkable color options from the activity's groupColorHex, which is read each time
 * call runs rather than when the object is built.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.base.Checkable
import com.cyvovel.ui.component.colorPicker.ColorItem

import java.util.concurrent.Callable

import unnamed.GroupActions

class MyPermissionsColorsCallable(private val activity: MyPermissionsActivity) : Callable<List<Checkable<ColorItem>>> {

    override fun call(): List<Checkable<ColorItem>> {
        return GroupActions.colorOptions(activity.groupColorHex)
    }

}
