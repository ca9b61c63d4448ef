/*
 * A TimePickerDialog that rejects times outside a range by resetting the picker to the last
 * accepted time. The constructor reads the platform dialog's private mTimePicker field by
 * reflection and registers this dialog as its change listener, so onTimeChanged can check each
 * change. Only the lower bound can be set from outside.
 */
package com.cyvovel.ui.component;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import java.lang.reflect.Field;

public class RangeTimePickerDialog extends TimePickerDialog {

    /**
     * Minus one for both fields lets any time pass the lower bound until setMinTime is called.
     */
    private int minHour = -1;
    private int minMinute = -1;

    private int maxHour = 100;    // means no restriction by default.
    private int maxMinute = 100;

    private int currentHour;
    private int currentMinute;


    public RangeTimePickerDialog(Context context,
                                 TimePickerDialog.OnTimeSetListener listener,
                                 int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
        // The starting time is the first accepted value to fall back to.
        currentHour = hourOfDay;
        currentMinute = minute;
        try {
            Class<?> superclass = getClass().getSuperclass();
            Field mTimePickerField = superclass.getDeclaredField("mTimePicker");
            mTimePickerField.setAccessible(true);
            TimePicker mTimePicker = (TimePicker) mTimePickerField.get(this);
            mTimePicker.setOnTimeChangedListener(this);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * The currently shown time is not checked here; the bound applies from the next change.
     */
    public void setMinTime(int hour, int minute) {
        minHour = hour;
        minMinute = minute;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        super.onTimeChanged(view, hour, minute);
        boolean valid = true;
        // With a minimum of 9:30, 9:15 fails and 10:00 passes; the default maximum of 100 lets
        // every hour through.
        if (hour < minHour || (hour == minHour && minute < minMinute))
            valid = false;
        if (hour > maxHour || (hour == maxHour && minute > maxMinute))
            valid = false;

        // An accepted time becomes the new fallback, while a rejected one puts the picker back on
        // the previous fallback.
        if (valid) {
            currentHour = hour;
            currentMinute = minute;
        } else
            updateTime(currentHour, currentMinute);
    }
}
