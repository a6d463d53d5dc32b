// Stand-in for the not-served Android-PickerView 4.1.x library: called members only.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Year/month/day/hour/minute/second wheels (those the type turns on), kept inside the range. */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {0, 0, 1, 0, 0, 0};
    private static final int[] MAX = {9999, 11, 31, 23, 59, 59};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final int[] values = new int[6];
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date != null ? date : Calendar.getInstance();
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, 0, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, 11, 31, 23, 59, 59);
        }
        this.start = start;
        this.end = end;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            final int field = i;
            values[i] = date.get(FIELDS[i]);
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(i < type.length && type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[field] = newVal - shownOffset(field);
                    update();
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        update();
        // A platform AlertDialog of NumberPickers takes the place of the library's own WheelView
        // picker.
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(values[0], values[1], values[2], values[3], values[4], values[5]);
                        if (listener != null) {
                            // The view argument is always null here, where the library hands over
                            // the view that was clicked.
                            listener.onTimeSelect(picked.getTime(), null);
                        }
                    }
                })
                .show();
    }

    /** Clamps each field to what the range allows given the fields before it, and resets the wheels. */
    private void update() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int lo = MIN[i];
            int hi = MAX[i];
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                hi = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            if (atStart) {
                lo = Math.max(lo, start.get(FIELDS[i]));
            }
            if (atEnd) {
                hi = Math.min(hi, end.get(FIELDS[i]));
            }
            values[i] = Math.min(Math.max(values[i], lo), hi);
            atStart = atStart && values[i] == start.get(FIELDS[i]);
            atEnd = atEnd && values[i] == end.get(FIELDS[i]);
            int offset = shownOffset(i);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(hi + offset);
            wheels[i].setMinValue(lo + offset);
            wheels[i].setValue(values[i] + offset);
        }
    }

    /** Months show as 1-12. */
    private static int shownOffset(int field) {
        return FIELDS[field] == Calendar.MONTH ? 1 : 0;
    }
}
