/*
 * Lets the user write a post with a date, optionally pick one image for preview, and publish it.
 * Clicking the complete button checks both text fields and sends a network request. Only on
 * success does it store a DynamicBean in the local database session obtained in init, and then it
 * closes the screen. The image picker is opened with request code 4, and onActivityResult must
 * check that same code to show the chosen picture.
 */
package com.jalnevo.Sechs.se_activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_base.User;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_dao.DaoSession;
import com.jalnevo.Sechs.se_dao.DynamicBean;
import com.jalnevo.Sechs.se_dao.MyDaoMaster;
import com.jalnevo.Sechs.se_model.UserModel;
import com.jalnevo.Sechs.se_network.Se_NetWorkResult;
import com.jalnevo.Sechs.se_network.Se_NetWorkCallBack;
import com.jalnevo.Sechs.se_network.request.Se_NetWorkRequest;
import com.jalnevo.Sechs.se_utils.GifSizeFilter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;

import org.json.JSONException;

@Route(path = "/sechs/announce")
public class Se_AnnounceActivity extends BaseActivity {
    @BindView(R.id.dynamic_ed)
    EditText dynamicEd;
    @BindView(R.id.tuodanday_ed)
    EditText dayEd;
    @BindView(R.id.image_iv)
    ImageView imageIV;
    /**
     * String form of the URI of the picked image; null until the user chooses one.
     */
    private String imagestr;
    /**
     * Set in init and read inside the success callback of sendDynamic, so init must run before
     * anything is published.
     */
    private DaoSession daoSession;
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce);
        init();
    }

    private void init() {
        initTopNavigation(R.mipmap.ic_return,"发布", R.color.colorT,-1,R.color.colorW);
        all(-1);
        daoSession= MyDaoMaster.getInstance().getDaoSession(16);
        user=UserModel.getInstance().getUser();
    }


    /**
     * Allows images only and at most one selection, with a GIF size filter of 320 by 320 and 5 * K
     * * K bytes, where K is the filter's size unit. The result comes back through onActivityResult
     * under request code 4.
     */
    private void openAlbum() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                //通过图片加载引擎实现不同的加载方式
                .imageEngine(new GlideEngine())
                .forResult(4);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives a result code other than RESULT_OK, and other request codes come
        // from other sources, so both checks are needed before reading the result.
        if (resultCode == RESULT_OK && requestCode ==4) {
            // Only the first entry is read because maxSelectable is 1.
            imagestr =  Matisse.obtainResult(data).get(0).toString();
                // Glide loads the URI string, rounds the corners with radius 10 and puts the image
                // into imageIV.
                Glide.with(this).load(imagestr).
                        apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).
                        into(imageIV);
        }
    }

    @OnClick({R.id.complete_tv, R.id.image_iv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.complete_tv:
                String content=dynamicEd.getText().toString();
                String date=dayEd.getText().toString();
                // Plain equality with the empty string, so text made only of spaces passes the
                // check.
                if(content.equals("")||date.equals("")){
                    Toast.makeText(this,"内容和脱单时间都不可为空！",Toast.LENGTH_LONG).show();
                }else {
                    sendDynamic(date,content);
                }
                break;
            case R.id.image_iv:
                openAlbum();
                break;
        }
    }

    /**
     * The request gets only the callback; date and content are captured by the success callback
     * and written to the local DynamicBean.
     */
    private void sendDynamic(String date,String content) {
        Se_NetWorkRequest.SendLetter(new Se_NetWorkCallBack(new Se_NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(Se_NetWorkResult model) throws JSONException {
                DynamicBean dynamicBean=new DynamicBean();
                // The bean's id field holds the current user's id, so every post from this user
                // carries the same id.
                dynamicBean.setId(user.getId());
                dynamicBean.setDate(date);
                dynamicBean.setDynamic(content);
                daoSession.getDynamicBeanDao().insert(dynamicBean);
                Toast.makeText(Se_AnnounceActivity.this,"发布成功",Toast.LENGTH_SHORT).show();
                // The screen closes only on success; on failure it stays open with the typed text
                // still in the fields.
                finish();
            }

            @Override
            public void onFail(Se_NetWorkResult model, String errorMsg) {
                Toast.makeText(Se_AnnounceActivity.this,"网络异常！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEnd() {

            }
        }));
    }
}
