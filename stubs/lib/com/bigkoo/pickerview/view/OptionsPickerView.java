// Stand-in for Android-PickerView's options picker (not served by Maven Central): a dialog with two
// linked NumberPicker wheels; OK hands the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String label1;
    private final String label2;
    private List<T> options1;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String label1, String label2) {
        this.context = context;
        this.listener = listener;
        this.label1 = label1;
        this.label2 = label2;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void show() {
        final NumberPicker wheel1 = new NumberPicker(context);
        final NumberPicker wheel2 = new NumberPicker(context);
        fill(wheel1, options1, label1);
        fill(wheel2, options2.get(0), label2);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, options2.get(newVal), label2));
        LinearLayout layout = new LinearLayout(context);
        layout.addView(wheel1, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(wheel2, new LinearLayout.LayoutParams(0, -2, 1));
        // The view handed to the listener is the wheels' layout in this stub; Android-PickerView
        // passes the view that was clicked to confirm.
        new AlertDialog.Builder(context).setView(layout).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) ->
                        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, layout)).show();
    }

    private static <T> void fill(NumberPicker wheel, List<T> items, String label) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = items.get(i) + label;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }
}
