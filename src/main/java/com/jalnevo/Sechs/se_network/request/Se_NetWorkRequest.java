/*
 * Sends the API's calls asynchronously through one shared OkHttp client with 10-second connect and
 * read timeouts. Each call starts from params and adds its own fields. post then turns the map
 * into JSON, then Base64 text, then a form field req, and sends it to the stored base URL plus the
 * call's path. The reply reaches the given Se_NetWorkCallBack.
 */
package com.jalnevo.Sechs.se_network.request;

import com.jalnevo.Sechs.se_model.UserModel;
import com.jalnevo.Sechs.se_network.Se_NetWorkCallBack;
import com.jalnevo.Sechs.se_utils.Se_ConfigUtil;
import com.jalnevo.Sechs.se_utils.Se_GsonUtil;
import com.jalnevo.Sechs.se_utils.UrlValueUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The server's calls: each posts the form field req, the encoded JSON of its parameters. */
public class Se_NetWorkRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).build();

    /**
     * For example, getUserList(1, 20, 0, cb) sends uniqueId, userId, os 1, pageNum 1, pageSize 20
     * and type 0; a HashMap gives no fixed key order in the JSON.
     */
    public static void getUserList(int pageNum, int pageSize, int type, Se_NetWorkCallBack callBack) {
        Map<String, Object> map = params();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("type", type);
        post("/v1/svc/v1/getUserList", map, callBack);
    }

    public static void getCircleList(int pageNum, int pageSize, int type, long circleUserId, Se_NetWorkCallBack callBack) {
        Map<String, Object> map = params();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("type", type);
        map.put("circleUserId", circleUserId);
        post("/v1/svc/v1/getCircleList", map, callBack);
    }

    public static void SendLetter(Se_NetWorkCallBack callBack) {
        post("/v1/svc/v1/sendLetter", params(), callBack);
    }

    public static void UpdateUser(Se_NetWorkCallBack callBack) {
        post("/v1/svc/v1/updateUser", params(), callBack);
    }

    /** What every call names: this installation and its user. */
    private static Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        // Read afresh on each call, so a newly saved uniqueId is picked up; it is 0 before any is
        // saved, and userId is 0 when no user is stored.
        map.put("uniqueId", Se_ConfigUtil.config().getUniqueId());
        map.put("userId", UserModel.getInstance().getUser().getId());
        map.put("os", OsEnum.ANDROID.getType());
        return map;
    }

    private static void post(String path, Map<String, Object> map, Se_NetWorkCallBack callBack) {
        FormBody body = new FormBody.Builder().add("req", Se_NetWorkStringUtil.requestString(Se_GsonUtil.GsonToString(map))).build();
        // UrlValueUtils must hold the base URL before this runs; enqueue returns at once.
        CLIENT.newCall(new Request.Builder().url(UrlValueUtils.getApiUrl() + path).post(body).build()).enqueue(callBack);
    }
}
