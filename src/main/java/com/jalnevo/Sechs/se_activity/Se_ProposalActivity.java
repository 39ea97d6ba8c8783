/*
 * Feedback form at /sechs/proposal. It requires both the content and the contact fields, then
 * hides the keyboard, shows a thank-you toast and closes. Se_ProposalActivity_ViewBinding fills
 * the two EditText fields and sends tv_commit taps to onClick.
 */
package com.jalnevo.Sechs.se_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_utils.Se_StringUtil;

@Route(path = "/sechs/proposal")
public class Se_ProposalActivity extends BaseActivity {

    EditText edtContent;
    EditText edtContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.WHITE);
        }

        initView();
    }

    private void initView(){
        // Sets the back icon, the title text and the two colour resources of the shared top bar
        // from BaseActivity.
        initTopNavigation(R.mipmap.ic_return, "意见反馈", R.color.colorT, R.color.colorW);
    }

    public void onClick(View view){
        switch (view.getId()){

            case R.id.tv_commit:

                // The checks run in order, so empty content is reported before empty contact.
                // Se_StringUtil.isBlank decides what counts as empty.
                if (Se_StringUtil.isBlank(edtContent.getText().toString())){
                    showCustomToast( "请填写反馈内容");
                    return;
                }
                if (Se_StringUtil.isBlank(edtContact.getText().toString())){
                    showCustomToast( "请填写联系方式");
                    return;
                }

                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                hideSoftInput();

                showCustomToast("我们已经收到您的反馈");
                finish();
                break;
        }
    }

    private void showCustomToast(String string){
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show();
    }
}
