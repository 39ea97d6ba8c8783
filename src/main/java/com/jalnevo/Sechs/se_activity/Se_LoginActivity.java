/*
 * Login screen at /sechs/login that asks the user to accept terms in a dialog, then, after a
 * one-second delay, creates a local user and opens the main screen. Se_LoginActivity_ViewBinding
 * fills progressBar and checkBox and sends taps on the next, agreement and privacy views to
 * se_onClick. The handler holds the delayed login step, and onDestroy empties it so that step
 * cannot run after the activity is gone.
 */
package com.jalnevo.Sechs.se_activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_base.User;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_dialog.Se_DialogSplash;
import com.jalnevo.Sechs.se_model.UserModel;

@Route(path = "/sechs/login")
public class Se_LoginActivity extends BaseActivity {

    /**
     * Null until Se_LoginActivity_ViewBinding assigns it. Its visibility also serves as the busy
     * flag for the delayed login step.
     */
    ProgressBar progressBar;
    CheckBox checkBox;
    private final Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // A null token matches every callback, so any queued login step is dropped before it can
        // navigate or call finish on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Starts hidden so the VISIBLE check in se_onClick sees no login in progress.
        progressBar.setVisibility(View.GONE);

        // The terms dialog opens on every creation. Agreeing ticks the checkbox. Cancelling leaves
        // it unticked, so the next tap on tv_next opens the dialog again.
        new Se_DialogSplash(this, new Se_DialogSplash.OnClickListener() {
            @Override
            public void agree() {
                checkBox.setChecked(true);
            }

            @Override
            public void cancel() {

            }
        }).builder().show();

    // 设置全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void se_onClick(View view){

        switch (view.getId()){
            case R.id.tv_next:
                // Without the tick, the dialog is shown again and login does not start until the
                // user agrees.
                if (!checkBox.isChecked()){
                    new Se_DialogSplash(this, new Se_DialogSplash.OnClickListener() {
                        @Override
                        public void agree() {
                            checkBox.setChecked(true);
                        }

                        @Override
                        public void cancel() {
                        }
                    }).builder().show();
                    return;
                }
                // A visible bar means a login step is already queued, so further taps are ignored
                // instead of posting a second navigation.
                if (progressBar.getVisibility() == View.VISIBLE) break;
                progressBar.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);

                        User user = new User();
                        // The registered ID also becomes the nickname; for example, ID 1024 gives
                        // nick "1024".
                        long id = UserModel.getInstance().getRegisterID();
                        user.setId(id);

                        user.setNick(id+"");

                        UserModel.getInstance().putUser(user);

                        ARouter.getInstance().build("/sechs/main").navigation();
                        // Finishing removes the login screen from the back stack after moving to
                        // /sechs/main.
                        finish();
                    }
                },1000);

                break;
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                // Type 1 is sent for the agreement link and Type 2 for the privacy link.
                // Se_SetActivity sends the same values for the same pages.
                bundle.putInt("Type", 1);
                startActivity(Se_AgreementActivity.class ,bundle, false);
                break;
            case R.id.tv_privacy:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("Type", 2);
                startActivity(Se_AgreementActivity.class ,bundle2, false);
                break;
        }
    }
}
