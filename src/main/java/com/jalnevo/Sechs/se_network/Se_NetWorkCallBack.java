/*
 * Bridges OkHttp's background callbacks to a BaseCallBack on the main thread. onBegin runs on
 * construction. A network failure, a reply that won't decode, or any code other than 200 becomes
 * onFail; code 200 becomes onSuccess. onEnd follows on the main thread after either.
 */
package com.jalnevo.Sechs.se_network;

import android.os.Handler;
import android.os.Looper;

import com.jalnevo.Sechs.se_network.request.Se_NetWorkStringUtil;
import com.jalnevo.Sechs.se_utils.Se_GsonUtil;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Decodes a reply and hands it to a {@link BaseCallBack} on the main thread. */
public class Se_NetWorkCallBack implements Callback {

    public interface BaseCallBack {
        void onBegin();

        void onSuccess(Se_NetWorkResult model) throws JSONException;

        void onFail(Se_NetWorkResult model, String errorMsg);

        void onEnd();
    }

    /**
     * One Handler on the main looper is shared by every instance.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final BaseCallBack callBack;

    /** Made as the request starts, so onBegin runs then. */
    public Se_NetWorkCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
        callBack.onBegin();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(null, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Se_NetWorkResult result = null;
        try {
            // The body is Base64 text that is decoded to JSON and then parsed; a RuntimeException
            // from either step, such as bad Base64 or malformed JSON, ends as onFail with a null
            // result.
            result = Se_GsonUtil.GsonToBean(Se_NetWorkStringUtil.responseString(response.body().string()), Se_NetWorkResult.class);
        } catch (RuntimeException e) {
            deliver(null, "bad reply: " + e.getMessage());
            return;
        }
        // The reply's own msg becomes the error text when its code isn't 200.
        deliver(result, result.getMsg());
    }

    private void deliver(final Se_NetWorkResult result, final String msg) {
        MAIN.post(() -> {
            try {
                if (result != null && result.getCode() == 200) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFail(result, msg);
                }
            } catch (JSONException e) {
                callBack.onFail(result, e.getMessage());
            }
            callBack.onEnd();
        });
    }
}
