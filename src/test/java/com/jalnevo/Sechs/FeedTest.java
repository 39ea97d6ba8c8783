/*
 * Covers the dynamics feed, the comment detail screen and publishing a dynamic, each against the
 * test server or the unreachable DOWN url. Feed data arrives after the screen is built, so the
 * tests poll with waitFor and advance the looper clock. DataModel keeps comments per nick in a
 * static map. The feed fills that map and the detail screen reads and extends it, so the detail
 * tests call initComment first. Publishing stores a DynamicBean row only after the server answers;
 * with DOWN, no row is written.
 */
package com.jalnevo.Sechs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jalnevo.Sechs.se_activity.Se_AnnounceActivity;
import com.jalnevo.Sechs.se_activity.Se_CommentActivity;
import com.jalnevo.Sechs.se_activity.Se_DynamicActivity;
import com.jalnevo.Sechs.se_base.Comment;
import com.jalnevo.Sechs.se_base.TuodanDynamic;
import com.jalnevo.Sechs.se_dao.DynamicBean;
import com.jalnevo.Sechs.se_model.DataModel;
import com.jalnevo.Sechs.se_utils.Se_Constant;
import com.jalnevo.Sechs.se_utils.UrlValueUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Dynamics feed, comment detail, publishing a dynamic. */
public class FeedTest extends AppTest {

    @Test
    public void feedShowsDynamicsWithPrefetchedCommentsAndOpensOne() throws Exception {
        login(5, "me");
        Se_DynamicActivity feed = Robolectric.buildActivity(Se_DynamicActivity.class).setup().get();
        // The comment map ends up with one entry per dynamic, 30 in all.
        waitFor(() -> DataModel.getCommentMap().size() == 30);
        // Three seconds of looper time let the delayed list update run, after which tops is
        // invisible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, feed.findViewById(R.id.tops).getVisibility());
        ListView list = feed.findViewById(R.id.dynamoiclistview);
        assertEquals(30, list.getAdapter().getCount());
        TuodanDynamic first = (TuodanDynamic) list.getAdapter().getItem(0);
        // Content comes from DataModel.tuodan(). Likes fall in 100..299 and comment counts in
        // 3..32. getComment for the nick holds exactly pl entries.
        assertTrue(Arrays.asList(DataModel.tuodan()).contains(first.getContent()));
        assertTrue(first.getDz() >= 100 && first.getDz() < 300 && first.getPl() >= 3 && first.getPl() < 33);
        assertEquals(first.getPl(), DataModel.getComment(first.getNick()).size());
        // Clicking a row view starts the comment screen with type 51 and the dynamic as a
        // serializable extra.
        list.getAdapter().getView(0, null, list).performClick();
        Intent comment = nextStarted();
        assertEquals(51, comment.getIntExtra("type", 0));
        assertEquals(first.getNick(), ((TuodanDynamic) comment.getSerializableExtra("tuodan")).getNick());
    }

    @Test
    public void feedShowsDynamicsThatComeAfterThreeSeconds() throws Exception {
        // Only create() runs, without start or resume, yet the list still fills after three
        // seconds.
        Se_DynamicActivity feed = Robolectric.buildActivity(Se_DynamicActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ListView list = feed.findViewById(R.id.dynamoiclistview);
        waitFor(() -> list.getCount() == 30);
    }

    @Test
    public void feedToastsWhenServerIsDown() throws Exception {
        UrlValueUtils.setApiUrl(DOWN);
        Robolectric.buildActivity(Se_DynamicActivity.class).setup();
        // The failure toast shows up later, so the test polls for it rather than asserting at
        // once.
        waitFor(() -> "网络异常!".equals(lastToast()));
    }

    @Test
    public void commentDetailShowsAndAddsComments() throws Exception {
        login(5, "me");
        TuodanDynamic dynamic = new TuodanDynamic();
        dynamic.setNick("Ann");
        dynamic.setContent("hello");
        dynamic.setDz(120);
        Comment earlier = new Comment();
        earlier.setNick("Bo");
        // Resetting the static map leaves only "Bo" under "Ann", so the list starts at 1 entry.
        DataModel.initComment();
        DataModel.getComment("Ann").add(earlier);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Se_CommentActivity.class)
                .putExtra("tuodan", dynamic).putExtra("type", 51);
        Se_CommentActivity detail = Robolectric.buildActivity(Se_CommentActivity.class, intent).setup().get();
        assertEquals("Ann", text(detail, R.id.nick_tv));
        assertEquals("hello", text(detail, R.id.content_tv));
        assertEquals("120", text(detail, R.id.dianzhan_tv));
        ListView list = detail.findViewById(R.id.commentlistview);
        // An empty send shows a toast and leaves the list unchanged.
        click(detail, R.id.send_iv);
        assertEquals("内容不可为空", lastToast());
        assertEquals(1, list.getAdapter().getCount());
        type(detail, R.id.content_ed, "你好");
        // The new comment is appended with the logged-in nick "me", and the input is cleared.
        click(detail, R.id.send_iv);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("me", ((Comment) list.getAdapter().getItem(1)).getNick());
        assertEquals("", text(detail, R.id.content_ed));
    }

    @Test
    public void otherTypeSendsOnceTheCommentRequestEndsEitherWay() throws Exception {
        // With no "type" extra, the adapter appears only after the comment request ends, whether
        // it failed or succeeded; waitFor covers both urls.
        for (String url : new String[]{DOWN, Se_Constant.PROXY_SERVER_URL2}) {
            UrlValueUtils.setApiUrl(url);
            DataModel.initComment();
            Se_CommentActivity detail = Robolectric.buildActivity(Se_CommentActivity.class,
                    new Intent().putExtra("tuodan", new TuodanDynamic())).setup().get();
            ListView list = detail.findViewById(R.id.commentlistview);
            waitFor(() -> list.getAdapter() != null);
            type(detail, R.id.content_ed, "hi");
            click(detail, R.id.send_iv);
            // Exactly one entry follows one send after initComment.
            assertEquals(1, list.getAdapter().getCount());
        }
    }

    @Test
    public void publishNeedsBothFieldsThenStoresDynamic() throws Exception {
        login(5, "me");
        Se_AnnounceActivity announce = Robolectric.buildActivity(Se_AnnounceActivity.class).setup().get();
        type(announce, R.id.dynamic_ed, "我们在一起了");
        // Filling only the text is rejected with a toast.
        click(announce, R.id.complete_tv);
        assertEquals("内容和脱单时间都不可为空！", lastToast());
        // image_iv starts ACTION_GET_CONTENT for a result with request code 4, and the test
        // answers it with a content uri.
        click(announce, R.id.image_iv);
        ShadowActivity.IntentForResult pick = shadowOf(announce).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(4, pick.requestCode);
        shadowOf(announce).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        type(announce, R.id.tuodanday_ed, "2026-12-01");
        click(announce, R.id.complete_tv);
        // Success finishes the screen; the stored row carries the logged-in id 5, the typed date
        // and the text.
        waitFor(announce::isFinishing);
        assertEquals("发布成功", lastToast());
        List<DynamicBean> rows = db().getDynamicBeanDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(5, rows.get(0).getId());
        assertEquals("2026-12-01", rows.get(0).getDate());
        assertEquals("我们在一起了", rows.get(0).getDynamic());
    }

    @Test
    public void publishStoresNothingWhenServerIsDown() throws Exception {
        login(5, "me");
        UrlValueUtils.setApiUrl(DOWN);
        Se_AnnounceActivity announce = Robolectric.buildActivity(Se_AnnounceActivity.class).setup().get();
        type(announce, R.id.dynamic_ed, "a");
        type(announce, R.id.tuodanday_ed, "b");
        click(announce, R.id.complete_tv);
        waitFor(() -> "网络异常！".equals(lastToast()));
        // With the server down, nothing is stored.
        assertEquals(0, db().getDynamicBeanDao().count());
    }
}
