/*
 * Shows the privacy policy or the user agreement on one screen, picking which from the integer
 * "Type" read from the launch bundle. The value must be read before initView runs, because
 * initView uses it to set the title and to choose which of the two bound text views is visible.
 */
package com.jalnevo.Sechs.se_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_bean.BaseActivity;

public class Se_AgreementActivity extends BaseActivity {
    @BindView(R.id.tv_agree)
    TextView agreeTv;
    @BindView(R.id.tv_privace)
    TextView privacyTv;
    private int type=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        type=getBundle().getInt("Type");
        initView();
        init();
    }

    private void init() {
        all(-1);
    }

    private void initView() {
        // Only 2 selects the privacy policy; every other value shows the user agreement.
        if(type==2){
            initTopNavigation(R.mipmap.ic_return_black,"隐私政策",R.color.colorW,R.color.colorB);
            privacyTv.setVisibility(View.VISIBLE);
            agreeTv.setVisibility(View.GONE);
        }else {
            initTopNavigation(R.mipmap.ic_return_black,"用户协议",R.color.colorW,R.color.colorB);
            privacyTv.setVisibility(View.GONE);
            agreeTv.setVisibility(View.VISIBLE);
        }
    }
}
