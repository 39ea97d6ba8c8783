package com.jalnevo.Sechs;

import android.app.Application;
import android.content.Intent;

import com.jalnevo.Sechs.se_utils.UrlValueUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start, not a test of jobs: runs the app from its launcher and prints each screen it opens. */
public class AppRun extends AppTest {

    @Test
    public void run() throws Exception {
        UrlValueUtils.setApiUrl(null);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = {app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())};
        try {
            while (true) {
                System.out.println("screen: " + open(next[0]).getClass().getSimpleName());
                waitFor(() -> (next[0] = nextStarted()) != null);
            }
        } catch (AssertionError nothingMoreOpened) {
            System.out.println("no further screen opened");
        }
    }
}
