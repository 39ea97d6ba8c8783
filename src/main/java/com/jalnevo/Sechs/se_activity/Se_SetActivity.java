/*
 * Settings screen at /sechs/set. It shows the app version and opens the feedback, privacy and
 * agreement pages, plus a logout confirmation dialog. Of the bound ids, only logout_tv misses the
 * first three cases and reaches the default branch. Confirming logout starts MainActivity with the
 * singout extra and closes this screen.
 */
package com.jalnevo.Sechs.se_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_bean.BaseActivity;

@Route(path = "/sechs/set")
public class Se_SetActivity extends BaseActivity {

    /**
     * Kept as a field so the button listeners, which are built before the dialog exists, can
     * dismiss it later.
     */
    private AlertDialog alertDialog;

    @BindView(R.id.viserionNum_Tv)
    TextView versionTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        init();
    }

    private void init(){
        initTopNavigation(R.mipmap.ic_return, "设置", R.color.colorT,-1, R.color.colorW);
        all(-1);
        PackageInfo packageInfo = null;
        try {
            // versionName is filled whatever flag is passed. Any lookup exception is caught and
            // ignored here.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
        }
        versionTV.setText("V " + packageInfo.versionName);
    }

    @OnClick({R.id.set1_tv, R.id.set2_tv, R.id.set3_tv, R.id.set4_tv, R.id.logout_tv})
    public void onClickSet(View view){
        switch (view.getId()){
            case R.id.set1_tv:
                ARouter.getInstance().build("/sechs/proposal").navigation();
                break;
            case R.id.set2_tv:
                // set2 sends Type 2 and set3 sends Type 1, matching the privacy and agreement
                // links on the login screen.
                Bundle bundle2 = new Bundle();
                bundle2.putInt("Type", 2);
                startActivity(Se_AgreementActivity.class ,bundle2, false);
                break;
            case R.id.set3_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("Type", 1);
                startActivity(Se_AgreementActivity.class ,bundle, false);
                break;
            // The only id in the @OnClick list that reaches this branch is logout_tv.
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("退出登录");
                builder.setMessage("你确定退出登录");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // alertDialog is assigned before show, so it is set whenever a button can
                        // be pressed.
                        alertDialog.dismiss();

                        Intent intent = new Intent(Se_SetActivity.this, MainActivity.class);
                        // This code does not clear any stored user. The singout extra set to true
                        // is the only logout information passed on.
                        intent.putExtra("singout",true);
                        startActivity(intent);
                        finish();
                    }
                });
                builder.setNeutralButton("取消",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
                break;
        }
    }
}
