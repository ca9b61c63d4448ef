/*
 * One color option: display name, color value, and a list position written when it is selected.
 */
package com.cyvovel.ui.component.colorPicker;

public class ColorItem {
    public String name;
    public int color;
    public int position;

    public ColorItem(String name, int color) {
        this.name = name;
        this.color = color;
    }
}
