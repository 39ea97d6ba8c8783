/*
 * Base for Robolectric tests that drive the app's screens against a local HTTP server. Before each
 * test, the server is started if needed on the port of PROXY_SERVER_URL2, and the app's API URL is
 * pointed at it. After each test, the main looper is drained and ARouter is torn down so the next
 * test can set it up again. Helpers open started screens, tap views while letting the main looper
 * run, store a logged-in user and reach the database session.
 */
package com.jalnevo.Sechs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnevo.Sechs.se_base.User;
import com.jalnevo.Sechs.se_dao.DaoSession;
import com.jalnevo.Sechs.se_dao.MyDaoMaster;
import com.jalnevo.Sechs.se_model.UserModel;
import com.jalnevo.Sechs.se_utils.Se_Constant;
import com.jalnevo.Sechs.se_utils.UrlValueUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.ApiServer;

/** Runs the app under Robolectric against the in-process stand-in server at PROXY_SERVER_URL2. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so it is started once and reused by later tests rather than per test.
     */
    protected static ApiServer server;
    protected static final String DOWN = "http://localhost:9";

    @Before
    public void startServer() throws Exception {
        if (server == null) server = ApiServer.start(Integer.parseInt(Se_Constant.PROXY_SERVER_URL2.replaceAll(".*:", "")));
        UrlValueUtils.setApiUrl(Se_Constant.PROXY_SERVER_URL2);
    }

    @After
    public void resetRouter() {
        shadowOf(Looper.getMainLooper()).idle();
        // ARouter's destroy acts only in debug mode, so openDebug is called just before it.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs queued main-looper tasks, such as callbacks posted from OkHttp threads, and
            // otherwise sleeps 20 ms to let background work progress; callers can catch the
            // timeout's AssertionError to stop waiting.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).idle();
            else Thread.sleep(20);
        }
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        assertNotNull("no screen was started", intent);
        // The intent needs an explicit component; setup takes the activity through create, start
        // and resume.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static User login(long id, String nick) {
        User user = new User();
        user.setId(id);
        user.setNick(nick);
        UserModel.getInstance().putUser(user);
        return user;
    }

    /** Taps a view and lets the tap settle (Butterknife ignores a second tap until then). */
    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static DaoSession db() {
        // Version 16 matters only when no session is open yet, since MyDaoMaster keeps the first
        // one.
        return MyDaoMaster.getInstance().getDaoSession(16);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
