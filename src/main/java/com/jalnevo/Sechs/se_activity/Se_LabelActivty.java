/*
 * Shows every label from DataModel.labels() in a grid and marks the ones already in the user's
 * saved label set as selected. The right navigation button collects the selected labels, saves
 * them on the user and closes the screen. Selection state lives in the Label objects held by both
 * the adapter and the labels list, so the save handler reads it from that same list.
 */
package com.jalnevo.Sechs.se_activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_adpter.LabelAdapter;
import com.jalnevo.Sechs.se_base.Label;
import com.jalnevo.Sechs.se_base.User;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_model.DataModel;
import com.jalnevo.Sechs.se_model.UserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@Route(path = "/sechs/label")
public class Se_LabelActivty extends BaseActivity {
    @BindView(R.id.Gridview)
    GridView gridView;
    private User user;
    private List<Label> labels=new ArrayList<>();
    List<String> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        user=UserModel.getInstance().getUser();
        init();
    }

    private void init() {
        // A null set means no saved labels, so the list stays empty and nothing is preselected.
        Set<String> labelSet = user.getLabelSet();
        if(labelSet!=null){
            for(String label:labelSet){
                list.add(label);
            }
        }
        List<String> labellist = Arrays.asList(DataModel.labels());
        Label label;
        for(String str:labellist){
            label=new Label();
            // Each catalog label is compared with every saved label. Saved labels that are not in
            // the catalog are never shown, and the next save drops them.
            if(list.size()!=0){
                for(String labstr:list){
                    if(labstr.equals(str)){
                        label.setSelect(true);
                    }
                }
            }
            label.setLabel(str);
            labels.add(label);
        }
        LabelAdapter labelAdapter = new LabelAdapter(this,labels);
        gridView.setAdapter(labelAdapter);
        initTopNavigation(R.mipmap.ic_return,"标签选择",R.color.colorT,R.mipmap.ic_queding,R.color.colorW);
        all(-1);
        onClickRight(new ListenerRight() {
            @Override
            public void onClick() {
                // A TreeSet sorts the names in natural String order and drops duplicates.
                Set<String> labels_set=new TreeSet<>();
                for(Label label:labels){
                    if(label.isSelect()){
                        Log.e("label--》",label.getLabel());
                        labels_set.add(label.getLabel());
                    }
                }
                // Fetches the user again rather than using the field, and writes it back through
                // putUser.
                User user1=UserModel.getInstance().getUser();
                user1.setLabelSet(labels_set);
                UserModel.getInstance().putUser(user1);
                finish();
            }
        });
    }


}
