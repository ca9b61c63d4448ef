package com.cyvovel.ui.component.mediaPicker.activities;

/**
 * A media editor screen: submit saves the edit and hands the result back to the caller.
 */
public interface EditorCallbacks {
    void submit();
}
