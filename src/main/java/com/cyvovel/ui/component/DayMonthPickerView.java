/*
 * Non-editable text field that opens an anchored list popup of either month names or day numbers,
 * with the mode read once from a styled attribute. In MONTH mode the adapter wraps locale month
 * names loaded in calendar order. In DAY mode the adapter starts empty and is filled by
 * setMonthForInitCountDays. Tapping a row writes the text and the 1-based currentMonth or
 * currentDay, closes the popup and passes the 0-based row to the listener. setTextDay and
 * setTextMonth set the same state from code.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.TimeFormatUtils;

/**
 * The view to pick a day or month
 */
public class DayMonthPickerView extends AppCompatEditText {

    private ListPopupWindow popupWindow;

    private ArrayAdapter<String> monthAdapter;
    /**
     * Only the adapter for the chosen mode is created and the other stays null. setTextMonth
     * therefore needs MONTH mode, and setMonthForInitCountDays needs DAY mode.
     */
    private ArrayAdapter<Integer> dayAdapter;

    private OnMonthSelectedListener monthSelectedListener;

    private List<String> monthNames = new ArrayList<>();
    /**
     * dayNumbers is the list the day adapter wraps, so filling it and notifying the adapter
     * updates the popup rows.
     */
    private List<Integer> dayNumbers = new ArrayList<>();

    private int maxCountDays;
    private int currentMonth;
    private int currentDay;

    private Mode mode;

    public enum Mode {
        DAY, MONTH
    }

    public DayMonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DayMonthPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Index 0 of the styleable is read with default 0, so a missing attribute gives
        // Mode.values()[0], which is DAY. A value beyond the enum range throws from the array
        // lookup.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.cyvovel.R.styleable.DayMonthPickerView);
        int modeValue = typedArray.getInt(0, 0);
        mode = Mode.values()[modeValue];
        typedArray.recycle();
        // Because the field is not focusable, a tap runs the click listener and opens the popup
        // instead of the keyboard.
        setFocusable(false);
        setFocusableInTouchMode(false);

        popupWindow = new ListPopupWindow(context);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        popupWindow.setAnchorView(this);
        popupWindow.setWidth(getResources().getDimensionPixelSize(R.dimen.popup_width_small));
        popupWindow.setModal(true);

        setupAdapter(context);

        setOnClickListener(view -> popupWindow.show());

        popupWindow.setOnItemClickListener((adapterView, view, position, id) -> {
            if (mode == Mode.MONTH) {
                setText(monthAdapter.getItem(position));
                // Rows are 0-based but stored values are 1-based. Tapping the third row stores 3,
                // which is March in month mode or day 3 in day mode.
                this.currentMonth = position + 1;
            } else {
                setText(String.valueOf(dayAdapter.getItem(position)));
                this.currentDay = position + 1;
            }
            popupWindow.dismiss();
            if (monthSelectedListener != null) {
                // The listener receives the 0-based row in both modes.
                monthSelectedListener.onMonthSelected(position);
            }
        });
    }

    private void loadMonthNames() {
        Map<String, Integer> monthsMap = Calendar.getInstance().getDisplayNames
                (Calendar.MONTH, Calendar.LONG_FORMAT, Locale.getDefault());
        // getDisplayNames maps each name to its Calendar month constant, with JANUARY as 0.
        // Walking 0 through 11 and collecting matching entries therefore lists the names in
        // calendar order, not map order.
        for (int i = 0; i <= 11; i++) {
            for (Map.Entry<String, Integer> itemMap : monthsMap.entrySet()) {
                if (itemMap.getValue() == i) {
                    monthNames.add(itemMap.getKey());
                }
            }
        }
    }

    private void setupAdapter(Context context) {
        if (mode == Mode.MONTH) {
            loadMonthNames();
            monthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, monthNames);
            popupWindow.setAdapter(monthAdapter);
        } else {
            dayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, dayNumbers);
            popupWindow.setAdapter(dayAdapter);
        }
    }

    public int getCurrentDay() {
        return currentDay;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public int getMaxCountDays() {
        return maxCountDays;
    }

    public void setMonthForInitCountDays(int month) {
        // maxCountDays comes from TimeFormatUtils.daysInMonth for the given month. The list is
        // then refilled with 1 through that count, so a result of 30 gives 30 rows.
        maxCountDays = TimeFormatUtils.daysInMonth(month);
        dayNumbers.clear();
        dayAdapter.clear();
        for (int i = 0; i < maxCountDays; i++) {
            dayNumbers.add(i + 1);
        }
        dayAdapter.notifyDataSetChanged();
    }

    public void setOnMonthSelectedListener(OnMonthSelectedListener monthSelectedListener) {
        this.monthSelectedListener = monthSelectedListener;
    }

    /**
     * Set the day text for the view
     *
     * @param    day    must be 1 to 31
     */
    public void setTextDay(int day) {
        // Values outside 1 to 31 are ignored, leaving the text and currentDay unchanged. The check
        // does not compare against maxCountDays.
        if (day > 0 && day <= 31) {
            setText(String.valueOf(day));
            this.currentDay = day;
        }
    }

    /**
     * Set the month text for the view
     *
     * @param    month    must be 1 to 12
     */
    public void setTextMonth(int month) {
        if (month > 0 && month <= 12) {
            // Month 1 reads adapter row 0, the first name in calendar order.
            setText(monthAdapter.getItem(month - 1));
            this.currentMonth = month;
        }
    }

    public interface OnMonthSelectedListener {
        void onMonthSelected(int index);
    }
}
