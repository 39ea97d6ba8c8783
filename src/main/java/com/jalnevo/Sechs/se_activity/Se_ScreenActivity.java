/*
 * Filter screen at /sechs/screen. The user picks a province-city pair and an age range, both
 * stored in one Screen object, and the screen returns it to the caller with result code 16 once
 * both are set. Location goes through CityPickerView. The age picker's option lists are built on
 * first use and kept for later openings. Views and clicks are marked for ButterKnife binding.
 */
package com.jalnevo.Sechs.se_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_base.Screen;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_utils.CityPickerView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sechs/screen")
public class Se_ScreenActivity extends BaseActivity {

    @BindView(R.id.location_tv)
    TextView locationTV;
    @BindView(R.id.age_tv)
    TextView ageTV;
    private Screen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_screen);

        init();
    }

    private void init(){
        all(-1);
        // A new Screen is made each time the activity is created, so earlier choices are not
        // carried over.
        screen = new Screen();
        initTopNavigation(R.mipmap.ic_return, "筛选条件", R.color.colorT,-1, R.color.colorW);
    }

    @OnClick({R.id.location_layout, R.id.age_layout, R.id.complete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_layout:
                CityPickerView.getInstance().openPicker(new CityPickerView.OnClickCityListener() {
                    @Override
                    public void onClick(String Province, String city) {
                        // The label shows province and city joined by a dash, and both parts are
                        // stored separately on screen.
                        locationTV.setText(Province + "-" + city);
                        screen.setCity(city);
                        screen.setProvince(Province);
                    }
                },this);
                break;
            case R.id.age_layout:
                openAgePickerView();
                break;
            case R.id.complete_tv:
                // Max is only set by the age picker, whose values run 2..99, so 0 means no range
                // was chosen. Min is not checked because it is always set together with max.
                if (screen.getCity() == null || screen.getMax() == 0){
                    Toast.makeText(this,"筛选条件不能为空！",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("screen",screen);

                    // Callers must look for result code 16 rather than RESULT_OK and read the
                    // extra named "screen".
                    setResult(16, intent);
                    finishs();
                }

                break;
        }
    }
    /**
     * integers holds the minimum ages, and lists holds, at the same index, the maximum ages
     * allowed for that minimum. Both stay null until the picker is first opened.
     */
    private List<List<Integer>> lists;
    private List<Integer> integers;
    public void finishs(){
        finish();
    }
    public void openAgePickerView(){
        if (lists == null) {
            lists = new ArrayList<>();
            integers = new ArrayList<>();

            // Min ages run 1..98. For min i the max choices are i+1..99, so max is always above
            // min. For example, min 30 offers 31..99 (69 entries), and min 98 offers only 99.
            for (int i=1; i< 99; i++) {
                integers.add(i);
                List<Integer> list = new ArrayList<>();
                for (int j=i+1; j<100;j++){
                    list.add(j);
                }
                lists.add(list);
            }
        }

        // The labels add the age unit after the first two wheels. The third wheel gets an empty
        // label and is not used.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the minimum list and option2 indexes that minimum's maximum
                // list; for example, options1 29 and option2 0 give 30-31.
                ageTV.setText(integers.get(options1) + "-" + lists.get(options1).get(option2));
                screen.setMin(integers.get(options1));
                screen.setMax(lists.get(options1).get(option2));
            }
        }).setLabels("岁","岁","").build();

        // Passing both lists links the wheels, so the maximum wheel shows the list for the
        // selected minimum.
        pickerView.setPicker(integers,lists);
        pickerView.show();

    }
}
