/*
 * Callback run when picking is done; EMPTY_ACTION does nothing.
 */
package com.cyvovel.ui.component.mediaPicker.activities;

public interface PickerActionListener {

    PickerActionListener EMPTY_ACTION = PickerStubs::noOp;

    void onDone();

}
