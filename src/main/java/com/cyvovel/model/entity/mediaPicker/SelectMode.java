/*
 * Says whether the picker allows one selection or several.
 */
package com.cyvovel.model.entity.mediaPicker;

public enum SelectMode {
    SINGLE,
    MULTIPLE
}
