/*
 * Downloads one page of users, writes each to the local database and keeps them in memory, then
 * renders them through CommentAdapter. The users, shown and rows lists are refilled together by
 * show, and a filter returned from the screen page calls show again without a new request. Taps on
 * the bottom entries route to other pages through ARouter with an int type extra chosen per entry.
 * Tapping a row offers text or voice chat with that user.
 */
package com.jalnevo.Sechs.se_activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_adpter.CommentAdapter;
import com.jalnevo.Sechs.se_base.Comment;
import com.jalnevo.Sechs.se_base.Screen;
import com.jalnevo.Sechs.se_base.User;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_dao.MyDaoMaster;
import com.jalnevo.Sechs.se_dao.UserBean;
import com.jalnevo.Sechs.se_model.UserModel;
import com.jalnevo.Sechs.se_network.Se_NetWorkResult;
import com.jalnevo.Sechs.se_network.Se_NetWorkCallBack;
import com.jalnevo.Sechs.se_network.entity.Se_MyUserEn;
import com.jalnevo.Sechs.se_network.request.Se_NetWorkRequest;
import com.jalnevo.Sechs.se_utils.Se_GsonUtil;

import java.util.ArrayList;
import java.util.List;

/** Lists the users of the server (tap one to chat) and opens every other screen. */
@Route(path = "/sechs/main")
public class MainActivity extends BaseActivity {
    /**
     * Bound by ButterKnife inside BaseActivity.setContentView, so it stays null until the layout
     * has been set.
     */
    @BindView(R.id.user_listview)
    ListView listView;
    /**
     * Every user from the load; show only reads this list to filter it and never changes it.
     */
    private final List<Se_MyUserEn> users = new ArrayList<>();
    /**
     * Kept index-parallel with rows: position n in the list view is shown.get(n), which the item
     * click listener relies on.
     */
    private final List<Se_MyUserEn> shown = new ArrayList<>();
    private final List<Comment> rows = new ArrayList<>();
    private CommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On sign-out a fresh User (id 0) replaces the stored one and the login page opens.
        // Returning before setContentView keeps the rest of onCreate from touching views that were
        // never bound.
        if (getIntent().getBooleanExtra("singout", false)) {
            UserModel.getInstance().putUser(new User());
            ARouter.getInstance().build("/sechs/login").navigation();
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        initTopNavigation(-1, getString(R.string.app_name), R.color.colorT, R.color.colorW);
        // Runs after initTopNavigation so the status bar copies the background the top bar was
        // just given.
        all(-1);
        // The adapter must exist before loadUsers, because the success callback ends in show,
        // which notifies it.
        adapter = new CommentAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> chat(shown.get(position).getUserId()));
        loadUsers();
    }

    private void loadUsers() {
        Se_NetWorkRequest.getUserList(0, 30, 0, new Se_NetWorkCallBack(new Se_NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(Se_NetWorkResult model) {
                // Parses the result's data as a JSON list of users and appends it to users.
                users.addAll(Se_GsonUtil.GsonToList(model.getData(), Se_MyUserEn.class));
                for (Se_MyUserEn en : users) {
                    UserBean bean = new UserBean();
                    bean.setUserId(en.getUserId());
                    bean.setNick(en.getNick());
                    bean.setFace(en.getFace());
                    // Uses insertOrReplace, so a row already stored under the same key is
                    // overwritten instead of making the insert fail.
                    MyDaoMaster.getInstance().getDaoSession(16).getUserBeanDao().insertOrReplace(bean);
                }
                show(null);
            }

            @Override
            public void onFail(Se_NetWorkResult model, String errorMsg) {
                Toast.makeText(MainActivity.this, "网络异常!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEnd() {
            }
        }));
    }

    /** Shows every user, or with a filter only those of its city within its ages. */
    private void show(Screen screen) {
        shown.clear();
        rows.clear();
        for (Se_MyUserEn en : users) {
            // With a filter, a user stays only when the city matches exactly and min ≤ age ≤ max.
            // For example, min 20 and max 30 keep ages 20 and 30 but drop 31. A null filter keeps
            // everyone.
            if (screen != null && !(en.getCity().equals(screen.getCity())
                    && en.getAge() >= screen.getMin() && en.getAge() <= screen.getMax())) continue;
            shown.add(en);
            Comment row = new Comment();
            row.setNick(en.getNick());
            row.setHeadurl(en.getFace());
            // A user aged 25 gets the content line "city · 25岁".
            row.setContent(en.getCity() + " · " + en.getAge() + "岁");
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
    }

    private void chat(final long userId) {
        // Item 0 opens text chat and item 1 opens voice chat; both receive the user id as the long
        // extra "id".
        new AlertDialog.Builder(this).setItems(new String[]{"文字聊天", "语音聊天"}, (dialog, which) ->
                ARouter.getInstance().build(which == 0 ? "/sechs/text" : "/sechs/voice").withLong("id", userId).navigation()).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 16 carries the chosen Screen, which reruns show over the users already
        // loaded.
        if (resultCode == 16) show((Screen) data.getSerializableExtra("screen"));
    }

    @OnClick({R.id.dynamic_tv, R.id.announce_tv, R.id.screen_tv, R.id.record_tv, R.id.mailbox_tv,
            R.id.label_tv, R.id.head_tv, R.id.sign_tv, R.id.set_tv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.screen_tv) {
            // Started for a result with request code 1, so the filter comes back through
            // onActivityResult.
            ARouter.getInstance().build("/sechs/screen").navigation(this, 1);
            return;
        }
        // record_tv and mailbox_tv share the record page, and head_tv and sign_tv fall through to
        // setuser; only the type extra tells them apart. For example, sign_tv opens setuser with
        // type 2, and mailbox_tv opens record with type 34.
        String path = id == R.id.dynamic_tv ? "/sechs/dynamic" : id == R.id.announce_tv ? "/sechs/announce"
                : id == R.id.record_tv || id == R.id.mailbox_tv ? "/sechs/record" : id == R.id.label_tv ? "/sechs/label"
                : id == R.id.set_tv ? "/sechs/set" : "/sechs/setuser";
        int type = id == R.id.record_tv ? 17 : id == R.id.mailbox_tv ? 34 : id == R.id.head_tv ? 1 : id == R.id.sign_tv ? 2 : 0;
        ARouter.getInstance().build(path).withInt("type", type).navigation();
    }
}
