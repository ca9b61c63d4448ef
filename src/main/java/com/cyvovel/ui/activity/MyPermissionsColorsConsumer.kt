/*
 * Receives the list of checkable colour items and passes it to the permissions screen's colour
 * picker. The type parameter T plays no part.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.ui.component.colorPicker.ColorItem
import com.cyvovel.ui.component.colorPicker.ColorPickerView
import io.reactivex.functions.Consumer

internal class MyPermissionsColorsConsumer<T>(private val activity: MyPermissionsActivity) : Consumer<List<Checkable<ColorItem>>> {
    override fun accept(colors: List<Checkable<ColorItem>>) {
        activity.findViewById<ColorPickerView>(ViewIds.colorPicker).setColors(colors)
    }
}
