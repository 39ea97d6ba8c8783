/*
 * Tests the filter screen, label picking, profile editing and the feedback form, most of them with
 * user 5 logged in. The filter test reads the same city.txt asset the app uses to work out which
 * wheel positions select the first server user's city and age. It then hands the screen's result
 * back to MainActivity and counts the matching users itself. Profile edits reach UserModel only
 * after the server call succeeds; with DOWN, the old nick stays.
 */
package com.jalnevo.Sechs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.jalnevo.Sechs.se_activity.MainActivity;
import com.jalnevo.Sechs.se_activity.Se_LabelActivty;
import com.jalnevo.Sechs.se_activity.Se_ProposalActivity;
import com.jalnevo.Sechs.se_activity.Se_ScreenActivity;
import com.jalnevo.Sechs.se_activity.Se_SetUserActivity;
import com.jalnevo.Sechs.se_base.Label;
import com.jalnevo.Sechs.se_base.User;
import com.jalnevo.Sechs.se_model.DataModel;
import com.jalnevo.Sechs.se_model.UserModel;
import com.jalnevo.Sechs.se_utils.UrlValueUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Filter, labels, profile editing, feedback. */
public class ProfileTest extends AppTest {

    /**
     * The picker dialog's custom view holds a ViewGroup whose children are the NumberPickers:
     * index 0 is the first wheel, index 1 the second.
     */
    private static NumberPicker wheel(int index) {
        return (NumberPicker) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(index);
    }

    /** Turns the picker's two wheels as a finger would, then presses OK. */
    private static void pick(int first, int second) throws Exception {
        // setValueInternal with notify true fires the value-change listener as a scroll would,
        // which NumberPicker.setValue does not.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Order matters for the city picker, because the index on wheel 1 counts cities within the
        // province chosen on wheel 0.
        turn.invoke(wheel(0), first, true);
        turn.invoke(wheel(1), second, true);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void filterByCityAndAgeNarrowsMainList() throws Exception {
        login(5, "me");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView users = main.findViewById(R.id.user_listview);
        waitFor(() -> users.getAdapter().getCount() == 30);
        click(main, R.id.screen_tv);
        Intent request = nextStarted();
        Se_ScreenActivity screen = open(request);
        click(screen, R.id.complete_tv);
        assertEquals("筛选条件不能为空！", lastToast());
        String city = (String) server.users().get(0).get("city");
        int age = (Integer) server.users().get(0).get("age");
        // Each line reads "province:city,city,..."; for example, "A:x,y" splits into province A
        // and the cities x and y.
        List<String> lines = Files.readAllLines(Paths.get("src/main/assets/city.txt"));
        int province = 0;
        while (!Arrays.asList(lines.get(province).split(":")[1].split(",")).contains(city)) province++;
        click(screen, R.id.location_layout);
        pick(province, Arrays.asList(lines.get(province).split(":")[1].split(",")).indexOf(city));
        assertEquals(lines.get(province).split(":")[0] + "-" + city, text(screen, R.id.location_tv));
        click(screen, R.id.age_layout);
        // The top position of the age wheel shows "98-99", so position i selects ages i+1 to i+2;
        // for example, age 25 needs position 24 and shows "25-26".
        pick(wheel(0).getMaxValue(), 0);
        assertEquals("98-99", text(screen, R.id.age_tv));
        click(screen, R.id.age_layout);
        pick(age - 1, 0);
        assertEquals(age + "-" + (age + 1), text(screen, R.id.age_tv));
        click(screen, R.id.complete_tv);
        // Result code 16 and the screen's result intent are fed back to MainActivity as if the
        // screen had returned.
        assertEquals(16, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(request, 16, shadowOf(screen).getResultIntent());
        int expected = 0;
        // Counts users among the first 30 in that city with an age from age to age+1; the first
        // user always matches, so expected is at least 1.
        for (Map<String, Object> user : server.users().subList(0, 30)) {
            int a = (Integer) user.get("age");
            if (city.equals(user.get("city")) && a >= age && a <= age + 1) expected++;
        }
        assertTrue(expected > 0);
        assertEquals(expected, users.getAdapter().getCount());
    }

    @Test
    public void labelsToggleAndSaveOnUser() {
        User user = login(5, "me");
        // With only this label stored, grid item 1 starts selected and item 0 does not. Tapping 0
        // selects it and tapping 1 clears it, leaving item 0's text alone.
        user.setLabelSet(new TreeSet<>(Set.of("幽默")));
        UserModel.getInstance().putUser(user);
        Se_LabelActivty labels = Robolectric.buildActivity(Se_LabelActivty.class).setup().get();
        GridView grid = labels.findViewById(R.id.Gridview);
        assertEquals(DataModel.labels().length, grid.getAdapter().getCount());
        assertFalse(((Label) grid.getAdapter().getItem(0)).isSelect());
        assertTrue(((Label) grid.getAdapter().getItem(1)).isSelect());
        tap(grid.getAdapter().getView(0, null, grid));
        tap(grid.getAdapter().getView(1, null, grid));
        // top_right saves the selection on the user and finishes the screen.
        click(labels, R.id.top_right);
        assertEquals(Set.of("温柔"), UserModel.getInstance().getUser().getLabelSet());
        assertTrue(labels.isFinishing());
    }

    /**
     * Type 1 edits the nick and avatar; type 2 edits the signature.
     */
    private static Se_SetUserActivity editProfile(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Se_SetUserActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(Se_SetUserActivity.class, intent).setup().get();
    }

    @Test
    public void nickAndAvatarAreSavedAfterServerAgrees() throws Exception {
        login(5, "me");
        // With the read permission granted, head_iv opens the image picker; without it, as the
        // next test shows, a permission request starts instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Se_SetUserActivity edit = editProfile(1);
        assertEquals("me", text(edit, R.id.nick_ed));
        type(edit, R.id.nick_ed, "");
        click(edit, R.id.complete_tv);
        assertEquals("内容不可为空！", lastToast());
        click(edit, R.id.head_iv);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/9")));
        type(edit, R.id.nick_ed, "Bob");
        click(edit, R.id.complete_tv);
        waitFor(edit::isFinishing);
        assertEquals("保存成功", lastToast());
        assertEquals("Bob", UserModel.getInstance().getUser().getNick());
        // The picked uri becomes headurl only once saving succeeds.
        assertEquals("content://media/9", UserModel.getInstance().getUser().getHeadurl());
    }

    @Test
    public void nickIsKeptWhenServerIsDownAndAlbumNeedsPermission() throws Exception {
        login(5, "me");
        UrlValueUtils.setApiUrl(DOWN);
        Se_SetUserActivity edit = editProfile(1);
        click(edit, R.id.head_iv);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(edit).getNextStartedActivityForResult().intent.getAction());
        // After the permission request, nothing else was started, so no picker opens.
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
        type(edit, R.id.nick_ed, "Bob");
        click(edit, R.id.complete_tv);
        waitFor(() -> "网络异常！".equals(lastToast()));
        // When saving fails, the field is also reset to the old nick.
        assertEquals("me", text(edit, R.id.nick_ed));
        assertEquals("me", UserModel.getInstance().getUser().getNick());
    }

    @Test
    public void signatureIsSavedAfterServerAgrees() throws Exception {
        login(5, "me");
        Se_SetUserActivity edit = editProfile(2);
        // Type 2 shows user_sign with an empty signature and saves through complete2_tv.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.user_sign).getVisibility());
        assertEquals("", text(edit, R.id.sign_ed));
        click(edit, R.id.complete2_tv);
        assertEquals("内容不可为空！", lastToast());
        type(edit, R.id.sign_ed, "hello");
        click(edit, R.id.complete2_tv);
        waitFor(edit::isFinishing);
        assertEquals("hello", UserModel.getInstance().getUser().getSign());
    }

    @Test
    public void feedbackNeedsContentAndContact() {
        Se_ProposalActivity feedback = Robolectric.buildActivity(Se_ProposalActivity.class).setup().get();
        click(feedback, R.id.tv_commit);
        assertEquals("请填写反馈内容", lastToast());
        type(feedback, R.id.edt_content, "好用");
        // A blank contact counts as missing.
        type(feedback, R.id.edt_contact, " ");
        click(feedback, R.id.tv_commit);
        assertEquals("请填写联系方式", lastToast());
        type(feedback, R.id.edt_contact, "me@example.com");
        click(feedback, R.id.tv_commit);
        assertEquals("我们已经收到您的反馈", lastToast());
        assertTrue(feedback.isFinishing());
    }
}
