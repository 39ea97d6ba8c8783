/*
 * One-to-one text chat with the user whose id arrives in id. init wires the RecyclerView to
 * imageTextList and loads the peer's UserBean, then initData fills that list from stored
 * TextMsgBean rows. Sending appends the message to the list and shows it, then inserts it. It also
 * creates or updates the matching ConversationTextBean summary row, so the conversation list
 * carries the last text and its day.
 */
package com.jalnevo.Sechs.se_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_adpter.TextAdapter;
import com.jalnevo.Sechs.se_base.User;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_dao.ConversationTextBean;
import com.jalnevo.Sechs.se_dao.ConversationTextBeanDao;
import com.jalnevo.Sechs.se_dao.DaoSession;
import com.jalnevo.Sechs.se_dao.MyDaoMaster;
import com.jalnevo.Sechs.se_dao.TextMsgBean;
import com.jalnevo.Sechs.se_dao.TextMsgBeanDao;
import com.jalnevo.Sechs.se_dao.UserBean;
import com.jalnevo.Sechs.se_dao.UserBeanDao;
import com.jalnevo.Sechs.se_model.UserModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/sechs/text")
public class Se_TextActivity extends BaseActivity {
    /**
     * Filled by ARouter parameter injection; every query in this class treats it as the peer's
     * user id.
     */
    @Autowired
    long id;
    @BindView(R.id.ImageText_rlv)
    RecyclerView imageTextRecycler;
    @BindView(R.id.message_Et)
    EditText messageET;
    /**
     * Shared with the adapter by reference, so changing its contents and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    private List<TextMsgBean> imageTextList = new ArrayList<TextMsgBean>();
    private TextAdapter imageTextAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TextMsgBean textMsg;
    private User user;
    private DaoSession daoSession;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        init();
        initData();
    }

    private void init() {
        imageTextAdapter = new TextAdapter(this, imageTextList);
        linearLayoutManager = new LinearLayoutManager(this);
        imageTextRecycler.setLayoutManager(linearLayoutManager);
        imageTextRecycler.setAdapter(imageTextAdapter);
        user = UserModel.getInstance().getUser();
        daoSession = MyDaoMaster.getInstance().getDaoSession(16);
        // unique() yields the single UserBean whose UserId equals id; a row for the peer must
        // exist, since its nick becomes the toolbar title on the next line.
        userBean = daoSession.getUserBeanDao().queryBuilder().where(UserBeanDao.Properties.UserId.eq(id)).unique();
        initTopNavigation(R.mipmap.ic_return, userBean.getNick(), R.color.colorT, -1, R.color.colorW);
    }

    @OnClick(R.id.send_Iv)
    public void onClickSend(View view) {
        switch (view.getId()) {
            case R.id.send_Iv:
                // Only the exact empty string is rejected; text made only of spaces is still sent.
                if (!messageET.getText().toString().equals("")) {
                    textMsg = new TextMsgBean(id, user.getId(), 2, messageET.getText().toString(), null);
                    imageTextList.add(textMsg);
                    messageET.setText("");
                    imageTextAdapter.notifyDataSetChanged();
                    // Places the newest item, at index item count minus one, at the top edge of
                    // the list with zero offset.
                    linearLayoutManager.scrollToPositionWithOffset(imageTextAdapter.getItemCount() - 1, 0);
                    // Persisting comes after the on-screen update; chatMsgToDb also refreshes the
                    // conversation summary.
                    chatMsgToDb(textMsg);
                } else toast("不能发送空消息!");
                break;
        }
    }

    private void initData() {
        // Loads rows whose Userid is the peer and whose Id is the current user; when none match,
        // the list is left untouched instead of being cleared.
        List<TextMsgBean> list = daoSession.getTextMsgBeanDao().queryBuilder().where(TextMsgBeanDao.Properties.Userid.eq(id),
                TextMsgBeanDao.Properties.Id.eq(user.getId())).list();
        if (list.size() != 0) {
            imageTextList.clear();
            imageTextList.addAll(list);
            imageTextAdapter.notifyDataSetChanged();
        }
    }

    //将聊天内容添加到数据库
    public void chatMsgToDb(TextMsgBean bean) {
        // The message row is inserted first, then the summary for the same pair is looked up and
        // changed.
        daoSession.getTextMsgBeanDao().insert(bean);
        updateConversation(bean);
    }


    //更新会话数据
    private void updateConversation(TextMsgBean bean) {
        //查询指定的会话
        ConversationTextBean conversationBean = daoSession.getConversationTextBeanDao().queryBuilder().where(
                ConversationTextBeanDao.Properties.Id.eq(user.getId()), ConversationTextBeanDao.Properties.Userid.eq(id)).unique();
        //创建新会话
        if (conversationBean == null) {
            // A new summary takes id and userid from the message bean and avatar and nick from the
            // peer's UserBean. The day is stored as month-day, so the seventh of March becomes
            // "03-07". unique() above throws if more than one summary matches the pair.
            SimpleDateFormat df = new SimpleDateFormat("MM-dd");
            ConversationTextBean conversation = new ConversationTextBean();
            conversation.setDate(df.format(new Date(System.currentTimeMillis())));
            conversation.setHeadurl(userBean.getFace());
            conversation.setId(bean.getId());
            conversation.setNick(userBean.getNick());
            conversation.setUserid(bean.getUserid());
            conversation.setLastmsg(bean.getMsg());
            daoSession.getConversationTextBeanDao().insert(conversation);
            Log.e("Voice-->", "insert（）");
        } else {
            // An existing summary only has its day and last message replaced; avatar and nick keep
            // their stored values.
            SimpleDateFormat df = new SimpleDateFormat("MM-dd");
            //设置最后一条消息时间
            conversationBean.setDate(df.format(new Date(System.currentTimeMillis())));
            //设置最后一条消息内容
            conversationBean.setLastmsg(bean.getMsg());
            //更新数据库
            daoSession.getConversationTextBeanDao().update(conversationBean);
            Log.e("Voice-->", "updata（）");

        }

    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
