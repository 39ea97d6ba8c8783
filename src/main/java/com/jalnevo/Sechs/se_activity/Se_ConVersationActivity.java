/*
 * Lists the logged-in user's call records or mailbox entries from the local database session,
 * depending on the routed int type. Type 17 shows ConversationBean rows. Type 34 wraps each
 * ConversationTextBean in a ConversationBean so the same adapter can show both kinds. Both queries
 * filter on Id equal to the current user's id. Tapping a row routes to the voice or text screen,
 * passing that row's userid as the long "id" extra.
 */
package com.jalnevo.Sechs.se_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_adpter.ConversationAdapter;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_dao.ConversationBean;
import com.jalnevo.Sechs.se_dao.ConversationBeanDao;
import com.jalnevo.Sechs.se_dao.ConversationTextBean;
import com.jalnevo.Sechs.se_dao.ConversationTextBeanDao;
import com.jalnevo.Sechs.se_dao.DaoSession;
import com.jalnevo.Sechs.se_dao.MyDaoMaster;
import com.jalnevo.Sechs.se_model.UserModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sechs/record")
public class Se_ConVersationActivity extends BaseActivity {
    @BindView(R.id.userlistview)
    ListView listView;
    private List<ConversationBean> beanList;
    private List<ConversationTextBean> textBeanList;
    private DaoSession daoSession;
    @Autowired
    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Any type other than 17 or 34 sets neither a title nor an adapter, so the list stays
        // empty.
        switch (type){
            case 17:
                init1();
                break;
            case 34:
                init2();
                break;
        }
        // Runs after the branch, whatever the type.
        all(-1);
    }

    private void init2() {
        initTopNavigation(R.mipmap.ic_return, "信箱", R.color.colorT, -1, R.color.colorW);
        daoSession= MyDaoMaster.getInstance().getDaoSession(16);
        long id=UserModel.getInstance().getUser().getId();
        textBeanList = daoSession.getConversationTextBeanDao().queryBuilder()
                .where(ConversationTextBeanDao.Properties.Id.eq(id)).list();
        beanList = new ArrayList<>();
        // Each text bean is wrapped one to one and in order, so list positions in beanList and
        // textBeanList match; the click handler relies on this when it indexes textBeanList by
        // adapter position.
        for(ConversationTextBean textBean:textBeanList){
            beanList.add(new ConversationBean(textBean));
        }
        ConversationAdapter conversationAdapter1 = new ConversationAdapter(this, beanList);
        listView.setAdapter(conversationAdapter1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up by position; the listener's own id argument is not used.
                long id1 = textBeanList.get(position).getUserid();
                ARouter.getInstance().build("/sechs/text").withLong("id",id1).navigation();
            }
        });
    }

    private void init1() {
        initTopNavigation(R.mipmap.ic_return, "通话记录", R.color.colorT, -1, R.color.colorW);
        daoSession= MyDaoMaster.getInstance().getDaoSession(16);
        long id=UserModel.getInstance().getUser().getId();
        // The Id column is compared with the current user's id, while each row's userid is what
        // the click handler passes on as the target.
        beanList = daoSession.getConversationBeanDao().queryBuilder()
                .where(ConversationBeanDao.Properties.Id.eq(id)).list();
        Log.e("Record-->",beanList.toString());
        ConversationAdapter conversationAdapter = new ConversationAdapter(this, beanList);
        listView.setAdapter(conversationAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long id1 = beanList.get(position).getUserid();
                ARouter.getInstance().build("/sechs/voice").withLong("id",id1).navigation();
            }
        });
    }

}
