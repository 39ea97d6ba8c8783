/*
 * Shows a two-wheel province and city picker from a singleton that reads its data from the assets
 * when its list is empty. provinces and cities are parallel: cities.get(i) lists the cities of
 * provinces.get(i), and the picker's selected indexes map back to names that way.
 */
package com.jalnevo.Sechs.se_utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Province and city wheels from assets/city.txt, one "province:city,city" a line. */
public class CityPickerView {
    private static final CityPickerView INSTANCE = new CityPickerView();
    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();

    public interface OnClickCityListener {
        void onClick(String Province, String city);
    }

    public static CityPickerView getInstance() {
        return INSTANCE;
    }

    public void openPicker(final OnClickCityListener listener, Context context) {
        // If the file gave no usable lines, the list stays empty and the file is read again on the
        // next open.
        if (provinces.isEmpty()) load(context);
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(context,
                (options1, options2, options3, v) -> listener.onClick(provinces.get(options1), cities.get(options1).get(options2)))
                .build();
        pickerView.setPicker(provinces, cities);
        pickerView.show();
    }

    private void load(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("city.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(":");
                // A line must split into exactly two parts: "A:b,c" gives province A with cities b
                // and c, while an empty line, "A:" or "A:b:c" is skipped.
                if (parts.length != 2) continue;
                provinces.add(parts[0]);
                cities.add(Arrays.asList(parts[1].split(",")));
            }
        } catch (IOException e) {
            throw new IllegalStateException("city data missing", e);
        }
    }
}
