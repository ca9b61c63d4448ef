package com.cyvovel.ui.component;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * A radio button that can be made read-only: while not checkable, taps leave its state alone
 * (closed or local polls).
 */
public class CheckableRadioButton extends AppCompatRadioButton {
    private boolean checkable = true;

    public CheckableRadioButton(Context context) {
        super(context);
    }

    public CheckableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void toggle() {
        if (checkable) {
            super.toggle();
        }
    }
}
