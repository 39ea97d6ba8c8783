/*
 * Drives the chat screens as logged-in user 5 talking to user 1001, who is stored as "Ann" before
 * each test, and checks what lands in the DAO tables. The chat helper opens a text or voice screen
 * for id 1001. The voice tests press the record button with raw touch events through touch, which
 * drains the main looper after each event so that posted work runs before the next assertion. The
 * last test seeds conversation rows for owners 5 and 6 and checks that both list types show only
 * the rows owned by 5.
 */
package com.jalnevo.Sechs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.Sechs.se_activity.Se_ConVersationActivity;
import com.jalnevo.Sechs.se_activity.Se_TextActivity;
import com.jalnevo.Sechs.se_activity.Se_VoiceActivity;
import com.jalnevo.Sechs.se_dao.ConversationBean;
import com.jalnevo.Sechs.se_dao.ConversationTextBean;
import com.jalnevo.Sechs.se_dao.TextMsgBean;
import com.jalnevo.Sechs.se_dao.UserBean;
import com.jalnevo.Sechs.se_dao.VoiceMsgBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** Text chat, voice messages, call records and mailbox, with user 1001 as the other side. */
public class ChatTest extends AppTest {

    @Before
    public void otherUser() {
        // Id 5 is what later assertions expect in the id column of stored rows.
        login(5, "me");
        UserBean other = new UserBean();
        other.setUserId(1001);
        other.setNick("Ann");
        // The chat title reads this row, which is why the text test expects "Ann" in top_title.
        db().getUserBeanDao().insertOrReplace(other);
    }

    /**
     * setup() runs create, start and resume, so the views exist before the test touches them; "id"
     * is put as a long.
     */
    private static <T extends Activity> T chat(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", 1001L);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void textChatStoresMessagesAndOneConversation() {
        Se_TextActivity text = chat(Se_TextActivity.class);
        assertEquals("Ann", text(text, R.id.top_title));
        // Sending with the field still empty only shows a toast; the row count of 2 below proves
        // nothing was stored.
        click(text, R.id.send_Iv);
        assertEquals("不能发送空消息!", lastToast());
        type(text, R.id.message_Et, "hi");
        click(text, R.id.send_Iv);
        type(text, R.id.message_Et, "yo");
        click(text, R.id.send_Iv);
        List<TextMsgBean> messages = db().getTextMsgBeanDao().loadAll();
        assertEquals(2, messages.size());
        TextMsgBean hi = messages.get(0);
        // Traced for the first send: userid holds the other party 1001, id holds the logged-in 5,
        // type is 2, and msg is the typed text.
        assertEquals("1001 5 2 hi", hi.getUserid() + " " + hi.getId() + " " + hi.getType() + " " + hi.getMsg());
        List<ConversationTextBean> conversations = db().getConversationTextBeanDao().loadAll();
        // Both sends go to the same user, so they update one conversation row rather than adding a
        // second; lastmsg follows the latest send, "yo".
        assertEquals(1, conversations.size());
        assertEquals("yo", conversations.get(0).getLastmsg());
        // The date is today's date formatted with the pattern MM-dd, two digits each for month and
        // day.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), conversations.get(0).getDate());
        // A freshly built screen loads its history from the database, so its adapter shows both
        // stored messages.
        RecyclerView history = chat(Se_TextActivity.class).findViewById(R.id.ImageText_rlv);
        assertEquals(2, history.getAdapter().getItemCount());
    }

    /**
     * MotionEvent.obtain takes downTime 0, eventTime now, the action, x 10, the given y and
     * metaState 0; a negative y places the finger above the button.
     */
    private static void touch(View button, int action, float y) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void holdToRecordSendsVoiceAndTapPlaysIt() throws Exception {
        // Without this grant the record layout stays hidden, as the permission test below shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Se_VoiceActivity voice = chat(Se_VoiceActivity.class);
        View button = voice.findViewById(R.id.btn_voice);
        touch(button, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.layout_record).getVisibility());
        assertTrue(((ImageView) voice.findViewById(R.id.iv_record)).getDrawable() != null);
        // Releasing right after the press shows a toast and stores nothing.
        touch(button, MotionEvent.ACTION_UP, 10);
        assertEquals("语言不能少于1秒", lastToast());
        // Thread.sleep lets real time pass between presses, while idleFor below advances only the
        // main looper's clock, here holding the press for 1200 ms.
        Thread.sleep(1100);
        touch(button, MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        touch(button, MotionEvent.ACTION_UP, 10);
        Thread.sleep(1100);
        touch(button, MotionEvent.ACTION_DOWN, 10);
        // Of the two long holds, only one row is stored (see the size check below); this one,
        // dragged to y -50 before release, adds none.
        touch(button, MotionEvent.ACTION_MOVE, -50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        touch(button, MotionEvent.ACTION_UP, -50);
        List<VoiceMsgBean> messages = db().getVoiceMsgBeanDao().loadAll();
        assertEquals(1, messages.size());
        // Holding for 1200 ms of looper time is stored as length 1.
        assertEquals(1, messages.get(0).getLength());
        assertTrue(messages.get(0).getPath().matches(".*/Voice/\\d+\\.amr"));
        assertEquals("发送了一条语音", db().getConversationBeanDao().loadAll().get(0).getLastmsg());
        // The one-element array lets the lambda hand the created shadow back out.
        ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        // ShadowMediaPlayer needs media info registered for a data source before it can play it;
        // here that is 1000 ms of duration for the recorded path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(messages.get(0).getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);
        RecyclerView list = voice.findViewById(R.id.voice_rlv);
        // A RecyclerView has no child views until it is measured and laid out; 500 by 1000 leaves
        // room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        list.getChildAt(0).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, played[0].getState());
    }

    @Test
    public void voiceWithoutPermissionAsksAndDoesNotRecord() {
        Se_VoiceActivity voice = chat(Se_VoiceActivity.class);
        touch(voice.findViewById(R.id.btn_voice), MotionEvent.ACTION_DOWN, 10);
        // The layout stays INVISIBLE rather than GONE when the permission is missing.
        assertEquals(View.INVISIBLE, voice.findViewById(R.id.layout_record).getVisibility());
        ShadowActivity.PermissionsRequest asked = shadowOf(voice).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // Request code 2 is returned with a denial; assertSame shows that no new permission
        // request follows it.
        voice.onRequestPermissionsResult(2, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(voice).getLastRequestedPermission());
    }

    @Test
    public void recordsAndMailboxListOnlyMyConversations() {
        // For each owner 5 and 6, this adds a call row for user 1001 and a mail row for user 1002.
        for (long me : new long[]{5, 6}) {
            ConversationBean call = new ConversationBean();
            call.setId(me);
            call.setUserid(1001);
            db().getConversationBeanDao().insert(call);
            ConversationTextBean mail = new ConversationTextBean();
            mail.setId(me);
            mail.setUserid(1002);
            db().getConversationTextBeanDao().insert(mail);
        }
        // The assertions below tie 17 to the voice screen with 1001 from ConversationBean, and 34
        // to the text screen with 1002 from ConversationTextBean.
        for (int type : new int[]{17, 34}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Se_ConVersationActivity.class).putExtra("type", type);
            ListView list = Robolectric.buildActivity(Se_ConVersationActivity.class, intent).setup().get().findViewById(R.id.userlistview);
            // Two rows exist for each type, but only the one with id 5 is listed.
            assertEquals(1, list.getAdapter().getCount());
            list.performItemClick(null, 0, 0);
            Intent next = nextStarted();
            assertEquals((type == 17 ? Se_VoiceActivity.class : Se_TextActivity.class).getName(), next.getComponent().getClassName());
            assertEquals(type == 17 ? 1001 : 1002, next.getLongExtra("id", 0));
        }
    }
}
