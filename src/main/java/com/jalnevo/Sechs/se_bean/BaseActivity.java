/*
 * Shared screen setup: onCreate injects ARouter extras, and setContentView binds ButterKnife
 * views. The helpers fill the included top bar, colour the status bar, hide the keyboard, start
 * activities and probe server addresses. Call setContentView(int) before any top-bar or status-bar
 * helper, because those look their views up in the inflated layout.
 */
package com.jalnevo.Sechs.se_bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_utils.UrlValueUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import butterknife.ButterKnife;

/**
 * Base of every screen: binds the views, injects the router's extras and fills the top bar that
 * each layout includes.
 */
public class BaseActivity extends Activity {

    public interface ListenerRight {
        void onClick();
    }

    public interface RequestListener {
        void success();

        void fail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects routed extras into annotated fields before the subclass's own onCreate code
        // reads them.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView means the views already exist. Only this overload
        // binds, so other setContentView overloads leave fields unbound.
        ButterKnife.bind(this);
    }

    public void initTopNavigation(int leftIcon, String title, int titleColor, int bgColor) {
        // Passes -1 for the right icon, which leaves top_right as the layout defines it.
        initTopNavigation(leftIcon, title, titleColor, -1, bgColor);
    }

    /** -1 keeps the layout's colour, or shows no icon. The left icon closes the screen. */
    public void initTopNavigation(int leftIcon, String title, int titleColor, int rightIcon, int bgColor) {
        ImageView left = findViewById(R.id.top_left);
        if (leftIcon != -1) {
            left.setImageResource(leftIcon);
            // The close listener is set only together with an icon, so -1 leaves the left view
            // untouched.
            left.setOnClickListener(v -> finish());
        }
        TextView titleView = findViewById(R.id.top_title);
        titleView.setText(title);
        if (titleColor != -1) titleView.setTextColor(getResources().getColor(titleColor));
        if (rightIcon != -1) {
            ImageView right = findViewById(R.id.top_right);
            right.setImageResource(rightIcon);
            right.setVisibility(View.VISIBLE);
        }
        if (bgColor != -1) findViewById(R.id.top_bar).setBackgroundResource(bgColor);
    }

    public void onClickRight(final ListenerRight listener) {
        // Replaces any earlier listener on top_right. It does not make the view visible, so also
        // call initTopNavigation with a right icon.
        findViewById(R.id.top_right).setOnClickListener(v -> listener.onClick());
    }

    /** Gives the status bar the colour resource given, or with -1 the top bar's colour. */
    public void all(int color) {
        // Starts from colorW, which is kept when the top bar is missing or its background is not a
        // plain ColorDrawable.
        int value = getResources().getColor(R.color.colorW);
        if (color != -1) {
            value = getResources().getColor(color);
        } else {
            View bar = findViewById(R.id.top_bar);
            if (bar != null && bar.getBackground() instanceof ColorDrawable) {
                value = ((ColorDrawable) bar.getBackground()).getColor();
            }
        }
        getWindow().setStatusBarColor(value);
    }

    public void all() {
        all(-1);
    }

    public Bundle getBundle() {
        Bundle bundle = getIntent().getExtras();
        // Never returns null: a screen opened without extras gets an empty Bundle.
        return bundle == null ? new Bundle() : bundle;
    }

    public void startActivity(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        // finish runs after startActivity, so the new screen is already requested when this one
        // closes.
        if (finish) finish();
    }

    public void hideSoftInput() {
        View view = getCurrentFocus();
        // Does nothing when no view has focus, because a window token is needed to hide the
        // keyboard.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Tries each address in turn; the first that answers becomes the API address. */
    public void checkUrl(final String url1, final String url2, final RequestListener listener) {
        // Runs on a background thread because Android refuses network calls on the main thread.
        // Both listener callbacks are posted back with runOnUiThread.
        new Thread(() -> {
            // url1 is tried first and url2 only if url1 does not answer; fail runs only when
            // neither answers.
            for (String url : new String[]{url1, url2}) {
                if (answers(url)) {
                    UrlValueUtils.setApiUrl(url);
                    runOnUiThread(listener::success);
                    return;
                }
            }
            runOnUiThread(listener::fail);
        }).start();
    }

    private static boolean answers(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any HTTP response counts as an answer, error status codes included. A connect or
            // read taking over 3 seconds, or any other exception, counts as no answer.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.getResponseCode();
            connection.disconnect();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
