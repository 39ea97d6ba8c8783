/*
 * Checks the splash screen. It settles on an API url, sends loadData to the test server, stores a
 * nonzero unique id in the configuration, and then starts login or main depending on whether a
 * user is stored.
 */
package com.jalnevo.Sechs;

import static org.junit.Assert.*;

import android.content.Intent;

import com.jalnevo.Sechs.se_activity.MainActivity;
import com.jalnevo.Sechs.se_activity.Se_LoginActivity;
import com.jalnevo.Sechs.se_activity.Se_SplashActivity;
import com.jalnevo.Sechs.se_utils.Se_ConfigUtil;
import com.jalnevo.Sechs.se_utils.Se_Constant;
import com.jalnevo.Sechs.se_utils.UrlValueUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** The splash finds the server, loads the configuration and routes on. */
public class StartTest extends AppTest {

    private Intent startSplash() throws Exception {
        // Clearing the url makes the splash choose one again.
        UrlValueUtils.setApiUrl(null);
        Robolectric.buildActivity(Se_SplashActivity.class).setup();
        // Waits for both the request and a stored id before it looks for the started screen.
        waitFor(() -> server.requests.containsKey("loadData") && Se_ConfigUtil.config().getUniqueId() != 0);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void freshInstallPicksSecondUrlAndOpensLogin() throws Exception {
        server.requests.clear();
        Intent next = startSplash();
        Map<String, String> sent = server.requests.get("loadData");
        // On a fresh install the uniqueId parameter is absent, and String.join writes a null
        // element as "null".
        assertEquals("com.jalnevo.Sechs 7.6.8 ali Sechs 1 null", String.join(" ", sent.get("packName"), sent.get("appVersion"),
                sent.get("appChannel"), sent.get("mingcheng"), sent.get("os"), sent.get("uniqueId")));
        // The mac parameter is six uppercase hex pairs separated by colons.
        assertTrue(sent.get("mac").matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        assertEquals(Se_Constant.PROXY_SERVER_URL2, UrlValueUtils.getApiUrl());
        assertEquals(Se_LoginActivity.class.getName(), next.getComponent().getClassName());
        long uniqueId = Se_ConfigUtil.config().getUniqueId();
        assertNotEquals(0, uniqueId);
        // A second start sends the stored id and keeps it unchanged.
        startSplash();
        assertEquals(String.valueOf(uniqueId), server.requests.get("loadData").get("uniqueId"));
        assertEquals(uniqueId, Se_ConfigUtil.config().getUniqueId());
    }

    @Test
    public void storedUserOpensMain() throws Exception {
        login(77, "77");
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void noServerStaysOnSplash() throws Exception {
        server.stop();
        server = null;
        Robolectric.buildActivity(Se_SplashActivity.class).setup();
        // With no server, the splash only logs under its tag and starts nothing.
        waitFor(() -> !ShadowLog.getLogsForTag("启动界面").isEmpty());
        assertNull(nextStarted());
    }
}
