// Stand-in for the not-served Android-PickerView 4.1.x library: called members only.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** Up to three linked wheels in a dialog; "确定" reports the chosen positions. */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(level + 1);
                    if (changeListener != null) {
                        changeListener.onOptionsSelectChanged(value(0), value(1), value(2));
                    }
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(0);
        // Shows the wheels as NumberPickers in a platform AlertDialog, where the library draws its
        // own WheelView picker.
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectListener != null) {
                            // Passes null as the clicked view, where the library passes the view
                            // that was tapped.
                            selectListener.onOptionsSelect(value(0), value(1), value(2), null);
                        }
                    }
                })
                .show();
    }

    /** Refills the wheels from level on, from the items under the positions chosen above them. */
    private void fill(int level) {
        for (int i = level; i < 3; i++) {
            List<?> items = itemsAt(i);
            NumberPicker wheel = wheels[i];
            if (items == null || items.isEmpty()) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            String[] names = new String[items.size()];
            for (int k = 0; k < names.length; k++) {
                names[k] = String.valueOf(items.get(k));
            }
            wheel.setVisibility(View.VISIBLE);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(0);
            wheel.setWrapSelectorWheel(false);
        }
    }

    private List<?> itemsAt(int level) {
        if (level == 0) {
            return options1;
        }
        int first = value(0);
        if (level == 1) {
            return options2 == null || first >= options2.size() ? null : options2.get(first);
        }
        if (options3 == null || first >= options3.size() || options3.get(first) == null
                || value(1) >= options3.get(first).size()) {
            return null;
        }
        return options3.get(first).get(value(1));
    }

    private int value(int level) {
        NumberPicker wheel = wheels[level];
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }
}
