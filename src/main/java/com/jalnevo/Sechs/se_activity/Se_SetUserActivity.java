/*
 * Profile editor at /sechs/setuser. It edits either the avatar and nickname (type 1) or the
 * signature (type 2) of the user held by UserModel. type is marked for router injection, and
 * onCreate uses it to pick the section to show. The avatar goes through the storage permission
 * request and Matisse with request code 4 and only changes the in-memory user. Saving calls
 * Se_NetWorkRequest.UpdateUser and, only on success, writes the user back through
 * UserModel.putUser and closes the screen.
 */
package com.jalnevo.Sechs.se_activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_base.User;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_model.UserModel;
import com.jalnevo.Sechs.se_network.Se_NetWorkResult;
import com.jalnevo.Sechs.se_network.Se_NetWorkCallBack;
import com.jalnevo.Sechs.se_network.request.Se_NetWorkRequest;
import com.jalnevo.Sechs.se_utils.GifSizeFilter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;

import org.json.JSONException;

import rx.functions.Action1;

@Route(path = "/sechs/setuser")
public class Se_SetUserActivity extends BaseActivity {

    @BindView(R.id.head_iv)
    ImageView headIV;
    @BindView(R.id.nick_ed)
    EditText nickEd;
    @BindView(R.id.sign_ed)
    EditText signEd;
    @BindView(R.id.user_head)
    LinearLayout headlayout;
    @BindView(R.id.user_sign)
    LinearLayout signlayout;
    /**
     * The last picked image URI as text. It is also copied into the user's head URL.
     */
    private String imagestr;
    /**
     * One user instance shared by every callback. Changes to it are stored only when a success
     * callback calls putUser.
     */
    private User user;

    /**
     * Any value other than 1 or 2 leaves both sections hidden.
     */
    @Autowired
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setuser);

        user = UserModel.getInstance().getUser();

        initTopNavigation(R.mipmap.ic_return, "编辑个人资料", R.color.colorT,-1, R.color.colorW);
        if(type == 1){
            init();
        }
        if(type == 2){
            init2();
        }

    }
    private void init2() {
        signlayout.setVisibility(View.VISIBLE);

        // A null signature is shown as an empty field rather than the text "null".
        signEd.setText(user.getSign() == null ? "": user.getSign());
    }
    private void init(){
        headlayout.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(user.getHeadurl())
                .circleCrop()
                .into(headIV);
        // Adding "" turns a null nick into the text "null" in the field.
        nickEd.setText(user.getNick()+"");
    }


    private void openAlbum() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The picker opens only when the permission is granted. A denial does nothing.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted){
                            // Allows a single image. The GifSizeFilter arguments 320, 320 and 5 *
                            // Filter.K * Filter.K are passed as they are. The result returns to
                            // onActivityResult under request code 4.
                            Matisse.from(Se_SetUserActivity.this)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(1)
                                    .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(4);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns a code other than RESULT_OK and leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            /**
             * Select the image
             */
            if (requestCode == 4){
                // maxSelectable(1) allows at most one URI, so index 0 is the chosen image.
                imagestr = Matisse.obtainResult(data).get(0).toString();

                Glide.with(this)
                        .load(imagestr)
                        .circleCrop()
                        .into(headIV);
                // Only the in-memory user changes here. The new head URL is stored when a later
                // nickname save succeeds, because that save calls putUser on the same user.
                user.setHeadurl(imagestr);
            }
        }
    }

    @OnClick({R.id.complete_tv, R.id.complete2_tv, R.id.head_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_iv:
                openAlbum();
                break;
            case R.id.complete_tv:
                String nick = nickEd.getText().toString();
                // Only a fully empty nick is rejected. Whitespace-only text is accepted.
                if (!nick.equals("")){
                    updateUser(nick);
                }else {
                    Toast.makeText(this,"内容不可为空！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.complete2_tv:
                String sign = signEd.getText().toString();
                // Same rule as the nick: empty text is rejected and anything else is saved.
                if (sign.length() > 0) {
                    updateSign(sign);
                } else {
                    Toast.makeText(this, "内容不可为空！", Toast.LENGTH_SHORT).show();
                }
        }
    }

    private void updateSign(String sign) {
        // The signature is captured by the callback and applied to user only after the request
        // reports success.
        Se_NetWorkRequest.UpdateUser(new Se_NetWorkCallBack(new Se_NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(Se_NetWorkResult result) throws JSONException {
                // Runs only on success, so a failed request leaves the stored user as it was.
                user.setSign(sign);
                UserModel.getInstance().putUser(user);
                Toast.makeText(Se_SetUserActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                finish();

            }

            @Override
            public void onFail(Se_NetWorkResult result, String errormsg) {
                Toast.makeText(Se_SetUserActivity.this,"网络异常！",Toast.LENGTH_SHORT).show();
                // On failure the field goes back to the last signature on the user, and the edit
                // is discarded.
                signEd.setText(user.getSign() == null ? "": user.getSign());
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

        }));
    }

    private void updateUser(String nick) {
        // Same flow as updateSign, but putUser here also stores any avatar picked since the screen
        // opened.
        Se_NetWorkRequest.UpdateUser(new Se_NetWorkCallBack(new Se_NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(Se_NetWorkResult result) throws JSONException {
                // The nick reaches user and UserModel only after the request succeeds.
                user.setNick(nick);
                UserModel.getInstance().putUser(user);
                Toast.makeText(Se_SetUserActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                finish();

            }

            @Override
            public void onFail(Se_NetWorkResult result, String errormsg) {
                Toast.makeText(Se_SetUserActivity.this,"网络异常！",Toast.LENGTH_SHORT).show();
                // On failure the field goes back to the user's current nick, and the typed text is
                // discarded.
                nickEd.setText(user.getNick()+"");
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

        }));
    }
}
