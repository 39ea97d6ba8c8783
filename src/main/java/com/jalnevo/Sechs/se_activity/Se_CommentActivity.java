/*
 * Shows one post with its avatar, nick, text and like count, plus a list of comments that the user
 * can add to locally. Comments are looked up in DataModel by the post's nick. When type is 51 the
 * list read in onCreate is shown directly. For any other type, if no comments exist for that nick,
 * users are fetched, each one becomes a comment, and the list is stored under the nick before the
 * adapter is built. Sending a comment only appends it to the list and refreshes the adapter;
 * nothing goes over the network.
 */
package com.jalnevo.Sechs.se_activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_adpter.CommentAdapter;
import com.jalnevo.Sechs.se_base.Comment;
import com.jalnevo.Sechs.se_base.TuodanDynamic;
import com.jalnevo.Sechs.se_base.User;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_model.DataModel;
import com.jalnevo.Sechs.se_model.UserModel;
import com.jalnevo.Sechs.se_network.Se_NetWorkResult;
import com.jalnevo.Sechs.se_network.Se_NetWorkCallBack;
import com.jalnevo.Sechs.se_network.entity.Se_MyUserEn;
import com.jalnevo.Sechs.se_network.request.Se_NetWorkRequest;
import com.jalnevo.Sechs.se_utils.Se_GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;

@Route(path = "/sechs/comment")
public class Se_CommentActivity extends BaseActivity {
    /**
     * Route parameters; onCreate calls getNick on tuodan right away, so it must be set before
     * onCreate runs.
     */
    @Autowired
    TuodanDynamic tuodan;
    @Autowired
    int type;
    @BindView(R.id.head_iv)
    ImageView head;
    @BindView(R.id.nick_tv)
    TextView nick;
    @BindView(R.id.content_tv)
    TextView content;
    @BindView(R.id.dianzhan_iv)
    ImageView dianzhanIV;
    @BindView(R.id.dianzhan_tv)
    TextView dianzhanTV;
    @BindView(R.id.jubao_iv)
    ImageView jubaoIV;
    @BindView(R.id.content_ed)
    EditText editText;
    @BindView(R.id.send_iv)
    ImageView sendIV;
    @BindView(R.id.commentlistview)
    ListView listView;
    private List<Comment> commentList;
    private CommentAdapter commentAdapter;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        user=UserModel.getInstance().getUser();
        // Read before either init path so that send has a list to append to; a successful fetch in
        // initComment replaces it.
        commentList = DataModel.getComment(tuodan.getNick());
        // 51 skips the fetch and binds the list read above; every other value goes through init2.
        if (type == 51) {
            init1();
        } else {
            init2();
        }
    }

    private void init2() {
        initTopNavigation(R.mipmap.ic_return, "动态详情", R.color.colorT, -1, R.color.colorW);
        Glide.with(this).load(tuodan.getHeadurl())
                .circleCrop()
                .into(head);
        nick.setText(tuodan.getNick());
        content.setText(tuodan.getContent());
        // The like count is turned into text by concatenating it with an empty string.
        dianzhanTV.setText(tuodan.getDz() + "");
        // An empty list means no comments are cached for this nick, so the post's pl value is used
        // as the number of users to fetch.
        if (DataModel.getComment(tuodan.getNick()).size() == 0) {
            initComment(tuodan.getNick(),tuodan.getPl());
        } else {
            initAdapter();
        }
    }

    private void init1() {
        initTopNavigation(R.mipmap.ic_return, "动态详情", R.color.colorT, -1, R.color.colorW);
        Glide.with(this).load(tuodan.getHeadurl())
                .circleCrop()
                .into(head);
        nick.setText(tuodan.getNick());
        content.setText(tuodan.getContent());
        dianzhanTV.setText(tuodan.getDz() + "");
        commentAdapter = new CommentAdapter(this,commentList);
        listView.setAdapter(commentAdapter);
    }

    /**
     * The first argument is random in 0 to 14 and num is the count. Each user becomes one comment,
     * with sign as the text, face as the avatar and nick as the nick. The list is stored in the
     * shared map under the post's nick, so reopening the same post reuses it.
     */
    private void initComment(final String nick ,int num) {
        Random random=new Random();
        Se_NetWorkRequest.getUserList(random.nextInt(15),num,0,new Se_NetWorkCallBack(new Se_NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(Se_NetWorkResult model) throws JSONException {
                List<Comment> list=new ArrayList<>();
                Map<String, List<Comment>> commentMap = DataModel.getCommentMap();
                List<Se_MyUserEn> myUserEnList = Se_GsonUtil.GsonToList(
                        model.getData(), Se_MyUserEn.class);
                for(Se_MyUserEn userEn:myUserEnList){
                    Comment comment=new Comment();
                    comment.setContent(userEn.getSign());
                    comment.setHeadurl(userEn.getFace());
                    comment.setNick(userEn.getNick());
                    list.add(comment);
                }
                commentMap.put(nick,list);
                // commentList is switched to the fetched list, so that later sends append to it.
                commentList = list;
                initAdapter();
            }

            @Override
            public void onFail(Se_NetWorkResult model, String errorMsg) {
                // The adapter is built even on failure, so that commentAdapter exists when send
                // calls notifyDataSetChanged.
                initAdapter();
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * Reads the list from DataModel again by nick instead of using commentList.
     */
    private void initAdapter() {
        commentAdapter = new CommentAdapter(this, DataModel.getComment(tuodan.getNick()));
        listView.setAdapter(commentAdapter);
    }

    /**
     * commentAdapter must already exist, which means init1 or initAdapter has run. Only an exactly
     * empty input is rejected.
     */
    @OnClick(R.id.send_iv)
    public void send() {
        String str = editText.getText().toString();
        if (!str.equals("")) {
            Comment comment = new Comment();
            comment.setContent(str);
            comment.setHeadurl(user.getHeadurl());
            comment.setNick(user.getNick());
            commentList.add(comment);
            editText.setText("");
            commentAdapter.notifyDataSetChanged();
            Log.e("CommentData-->", commentList.toString());
        } else {
            Toast.makeText(this, "内容不可为空", Toast.LENGTH_SHORT).show();
        }
    }
}
