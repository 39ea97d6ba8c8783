/*
 * Shows a full-screen splash. Once checkUrl reports success through listener, it fetches remote
 * configuration on a worker thread and sends the user onward. getConfig builds a map of package
 * name, version, channel, app name, optional uniqueId, OS type and MAC value, and serializes it to
 * JSON. It encodes that JSON with Se_NetWorkStringUtil.requestString and posts it as the form
 * field "req". The reply is decoded with responseString, parsed into Se_ConfigResultEn, and its
 * data is saved through Se_ConfigUtil before next() picks the login or main route and finishes
 * this activity.
 */
package com.jalnevo.Sechs.se_activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_model.UserModel;
import com.jalnevo.Sechs.se_network.entity.Se_ConfigResultEn;
import com.jalnevo.Sechs.se_network.request.OsEnum;
import com.jalnevo.Sechs.se_network.request.Se_NetWorkStringUtil;
import com.jalnevo.Sechs.se_utils.Se_ConfigUtil;
import com.jalnevo.Sechs.se_utils.Se_Constant;
import com.jalnevo.Sechs.se_utils.Se_GsonUtil;
import com.jalnevo.Sechs.se_utils.SystemUtil;
import com.jalnevo.Sechs.se_utils.UrlValueUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 闪屏页
 */
public class Se_SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar colour and layout flags are applied only on API 21 and up, because
        // setStatusBarColor exists from Lollipop; content is then laid out behind the transparent
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // listener is a field set at construction, so it is already non-null here although
        // declared below; its success callback is the only path to getConfig, and a failure is
        // only logged, so no navigation happens.
        checkUrl(Se_Constant.PROXY_SERVER_URL1, Se_Constant.PROXY_SERVER_URL2, listener);
    }

    RequestListener listener = new RequestListener() {
        @Override
        public void success() {
            getConfig();
        }

        @Override
        public void fail() {
            Log.e("启动界面", "网络加载失败");
        }
    };


    /**
     * The request runs on a new thread because OkHttp's execute() blocks. Any exception, from a
     * missing package entry to a timeout or a parse error, is caught and printed, and in that case
     * next() is never reached.
     */
    private void getConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = UrlValueUtils.getApiUrl() + "/v1/svc/v1/loadData";
                try {
                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
                    String version = String.valueOf(packageInfo.versionName);
                    ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    String channel = appInfo.metaData.getString("TD_CHANNEL_ID");
                    Map<String, String> map = new HashMap<>();
                    map.put("packName", getPackageName());
                    map.put("appVersion", version);
                    map.put("appChannel", channel);
                    String appName = getString(R.string.app_name);
                    map.put("mingcheng", appName);
                    // uniqueId is sent only when the stored value is non-zero, so a device without
                    // one omits the key instead of sending "0".
                    if (Se_ConfigUtil.config().getUniqueId() != 0) {
                        map.put("uniqueId", "" + Se_ConfigUtil.config().getUniqueId());
                    }
                    map.put("os", "" + OsEnum.ANDROID.getType());//操作系统
                    map.put("mac", SystemUtil.getMacAddress(Se_SplashActivity.this));//地址
                    //把map转换成json格式
                    String map1Json = Se_GsonUtil.GsonToString(map);

                    // Connect, write and read are each capped at 10 seconds, and the client does
                    // not retry on connection failure, so one failed attempt goes straight to the
                    // catch below.
                    OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(false).connectTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
                    RequestBody formBody = new FormBody.Builder().add("req", Se_NetWorkStringUtil.requestString(map1Json)).build();
                    Request request = new Request.Builder().url(url).post(formBody).build();
                    Response response = client.newCall(request).execute();
                    // If the body is absent, result stays null and is still handed to
                    // responseString on the next step.
                    String result = null;
                    if (response.body() != null) {
                        result = response.body().string();
                    } else {
                        Log.e("网络异常", "splashactivty");
                    }
                    Se_ConfigResultEn configResult = Se_GsonUtil.GsonToBean(Se_NetWorkStringUtil.responseString(result), Se_ConfigResultEn.class);
                    Se_ConfigUtil.saveLoadDataBean(configResult.getData());
                    Log.e("splash-->", configResult.getData().toString());
                    // Called from this worker thread, and only after the configuration has been
                    // saved.
                    next();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A user id of 0 is treated as not logged in and routed to /sechs/login; any other id goes to
     * /sechs/main. finish() removes the splash, so Back does not return to it.
     */
    private void next() {
        if (UserModel.getInstance().getUser().getId() == 0) {
            ARouter.getInstance().build("/sechs/login").navigation();
        } else {
            ARouter.getInstance().build("/sechs/main").navigation();
        }
        this.finish();
    }

}
