/*
 * Walks the entry path: the login screen's consent dialog, the agreement pages, the main list and
 * its buttons, and settings with logout. Each test builds an activity with Robolectric and acts on
 * it through clicks and dialog buttons. It then reads the started intents in order with
 * nextStarted, which returns null once none are left. UserModel keeps the logged-in user across
 * screens, so the login and logout tests check its id.
 */
package com.jalnevo.Sechs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jalnevo.Sechs.se_activity.MainActivity;
import com.jalnevo.Sechs.se_activity.Se_AgreementActivity;
import com.jalnevo.Sechs.se_activity.Se_LoginActivity;
import com.jalnevo.Sechs.se_activity.Se_SetActivity;
import com.jalnevo.Sechs.se_model.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Consent and login, agreement pages, main screen, settings and logout. */
public class EntryTest extends AppTest {

    @Test
    public void consentThenLoginStoresNewUserAndOpensMain() throws Exception {
        Se_LoginActivity login = Robolectric.buildActivity(Se_LoginActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Cancelling and then pressing next brings the dialog back, and no user is stored, so the
        // id stays 0.
        consent.findViewById(R.id.dialog_cancel).performClick();
        click(login, R.id.tv_next);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals(0, UserModel.getInstance().getUser().getId());
        // Agreeing also ticks the checkbox, so the next click goes on to log in.
        again.findViewById(R.id.dialog_agree).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.checkbox)).isChecked());
        // After consent, one click shows the progress bar; a second click and one second of looper
        // time complete the login.
        click(login, R.id.tv_next);
        assertEquals(View.VISIBLE, login.findViewById(R.id.progressbar).getVisibility());
        click(login, R.id.tv_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        long id = UserModel.getInstance().getUser().getId();
        assertNotEquals(0, id);
        // A new user takes its id as its nick; for example, id 123 gives the nick "123".
        assertEquals(String.valueOf(id), UserModel.getInstance().getUser().getNick());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Next was clicked twice, yet only one screen was started.
        assertNull(nextStarted());
        assertTrue(login.isFinishing());
        // Each call to getRegisterID returns a different value.
        assertNotEquals(UserModel.getInstance().getRegisterID(), UserModel.getInstance().getRegisterID());
    }

    @Test
    public void agreementLinksShowTheirPages() throws Exception {
        Se_LoginActivity login = Robolectric.buildActivity(Se_LoginActivity.class).setup().get();
        click(login, R.id.tv_agreement);
        Se_AgreementActivity page = open(nextStarted());
        assertEquals("用户协议", text(page, R.id.top_title));
        // The user agreement shows tv_agree and hides tv_privace; the privacy link below shows
        // tv_privace instead.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_agree).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_privace).getVisibility());
        click(login, R.id.tv_privacy);
        page = open(nextStarted());
        assertEquals("隐私政策", text(page, R.id.top_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_privace).getVisibility());
    }

    @Test
    public void mainListsStoresUsersAndOpensEachScreen() throws Exception {
        login(5, "me");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.user_listview);
        // The list fills after setup, so the test polls until it shows 30 users; the same 30 are
        // then stored as rows.
        waitFor(() -> list.getAdapter().getCount() == 30);
        assertEquals(30, db().getUserBeanDao().count());
        list.performItemClick(null, 2, 2);
        // The row at position 2 opens a dialog, and its item 1 starts the voice screen with that
        // server user's id.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent voice = nextStarted();
        assertEquals("Se_VoiceActivity", voice.getComponent().getShortClassName().replace(".se_activity.", ""));
        assertEquals(server.users().get(2).get("userId"), voice.getLongExtra("id", 0));
        // Columns: button id, expected activity simple name, expected "type" extra. A 0 also
        // matches when no extra is set, because getIntExtra defaults to 0.
        Object[][] entries = {{R.id.dynamic_tv, "Se_DynamicActivity", 0}, {R.id.announce_tv, "Se_AnnounceActivity", 0},
                {R.id.screen_tv, "Se_ScreenActivity", 0}, {R.id.record_tv, "Se_ConVersationActivity", 17},
                {R.id.mailbox_tv, "Se_ConVersationActivity", 34}, {R.id.label_tv, "Se_LabelActivty", 0},
                {R.id.head_tv, "Se_SetUserActivity", 1}, {R.id.sign_tv, "Se_SetUserActivity", 2}, {R.id.set_tv, "Se_SetActivity", 0}};
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            Intent intent = nextStarted();
            assertEquals("com.jalnevo.Sechs.se_activity." + entry[1], intent.getComponent().getClassName());
            assertEquals(entry[2], intent.getIntExtra("type", 0));
        }
    }

    @Test
    public void settingsOpenPagesAndLogoutClearsUser() throws Exception {
        login(5, "me");
        Se_SetActivity set = Robolectric.buildActivity(Se_SetActivity.class).setup().get();
        assertEquals("V 7.6.8", text(set, R.id.viserionNum_Tv));
        click(set, R.id.set1_tv);
        assertEquals("com.jalnevo.Sechs.se_activity.Se_ProposalActivity", nextStarted().getComponent().getClassName());
        click(set, R.id.set2_tv);
        // set2 and set3 use the key "Type" with a capital T, with values 2 and 1.
        assertEquals(2, nextStarted().getIntExtra("Type", 0));
        click(set, R.id.set3_tv);
        assertEquals(1, nextStarted().getIntExtra("Type", 0));
        click(set, R.id.logout_tv);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button only closes the dialog: no screen is started and user 5 stays logged
        // in.
        tap(confirm.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertFalse(confirm.isShowing());
        assertNull(nextStarted());
        assertEquals(5, UserModel.getInstance().getUser().getId());
        click(set, R.id.logout_tv);
        // The positive button starts a screen with "singout" true; opening that intent clears the
        // user to id 0 and starts login.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent singout = nextStarted();
        assertTrue(singout.getBooleanExtra("singout", false));
        open(singout);
        assertEquals(0, UserModel.getInstance().getUser().getId());
        assertEquals(Se_LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
