/*
 * Holds the static no-op method that EMPTY_ACTION points to.
 */
package com.cyvovel.ui.component.mediaPicker.activities;

public final class PickerStubs {

    public static void noOp() {}

}
