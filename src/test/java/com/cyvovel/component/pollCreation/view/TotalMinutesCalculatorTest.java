/*
 * Builds day, hour and minute NumberPickers inside one FrameLayout under the ViewIds ids, then
 * checks the total from TotalMinutesCalculator. The calculator finds the pickers from that root,
 * and the total is days × 1440 + hours × 60 + minutes.
 */
package com.cyvovel.component.pollCreation.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.cyvovel.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A poll's length: the day, hour and minute pickers add up to total minutes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TotalMinutesCalculatorTest {

    private NumberPicker picker(FrameLayout root, int id, int value) {
        NumberPicker picker = new NumberPicker(RuntimeEnvironment.getApplication());
        picker.setId(id);
        // The maximum is raised before the value is set, because NumberPicker clamps setValue to
        // its range; the minute picker's 30 would not fit the default range.
        picker.setMaxValue(60);
        picker.setValue(value);
        root.addView(picker);
        return picker;
    }

    @Test
    public void daysHoursAndMinutesAddUpToMinutes() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        picker(root, ViewIds.dayPicker, 1);
        picker(root, ViewIds.hourPicker, 2);
        NumberPicker minutes = picker(root, ViewIds.minutePicker, 30);

        // 1 day is 1440 minutes and 2 hours are 120, so with 30 minutes the total is 1440 + 120 +
        // 30 = 1590.
        assertEquals(1590, (int) new TotalMinutesCalculator(root).invoke());

        // A fresh calculator built after the minute picker changes reads the new value: 1440 + 120
        // + 0 = 1560.
        minutes.setValue(0);
        assertEquals(1560, (int) new TotalMinutesCalculator(root).invoke());
    }
}
