/*
 * Builds a feed of posts from a network circle list. Each post gets a text from DataModel's
 * tuodan() array, a random like count and a random comment count. The comments for each poster are
 * prefetched into DataModel's comment map. A Handler shows the list and hides the progress bar
 * three seconds after init. A response that arrives later rebuilds the adapter itself, while an
 * earlier one has already filled the list that the timer will show. dynamicList is created right
 * after the request starts, and the callback adds to it, so the callback must not run before that
 * assignment.
 */
package com.jalnevo.Sechs.se_activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_adpter.DynamicAdapter;
import com.jalnevo.Sechs.se_base.Comment;
import com.jalnevo.Sechs.se_base.TuodanDynamic;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_model.DataModel;
import com.jalnevo.Sechs.se_network.Se_NetWorkResult;
import com.jalnevo.Sechs.se_network.Se_NetWorkCallBack;
import com.jalnevo.Sechs.se_network.entity.Se_CircleListResponseEn;
import com.jalnevo.Sechs.se_network.entity.Se_MyUserEn;
import com.jalnevo.Sechs.se_network.request.Se_NetWorkRequest;
import com.jalnevo.Sechs.se_utils.Se_GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;

@Route(path = "/sechs/dynamic")
public class Se_DynamicActivity extends BaseActivity {
    @BindView(R.id.tops)
    ProgressBar progressBar;
    @BindView(R.id.dynamoiclistview)
    ListView listView;
    private List<TuodanDynamic> dynamicList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        init();
    }

    private void init() {
        initTopNavigation(R.mipmap.ic_return,"动态",-1,-1,R.color.colorW);
        all(-1);
        DataModel.initComment();
        initdata();
        dynamicList=new ArrayList<>();
        // The runnable fires after 3000 ms whatever the network outcome, so on failure an empty
        // list is shown.
        final Handler handler=new Handler();
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                initAdapter();
                progressBar.setVisibility(View.INVISIBLE);
            }
        };
        handler.postDelayed(runnable,3000);
    }

    private void initAdapter() {
        DynamicAdapter dynamicAdapter = new DynamicAdapter( this, dynamicList);
        listView.setAdapter(dynamicAdapter);
    }

    private void initdata() {
        final Random random=new Random();
        // The first argument is random in 0 to 29, and 30 is the count.
        Se_NetWorkRequest.getCircleList(new Random().nextInt(30),30, 0,-1, new Se_NetWorkCallBack(new Se_NetWorkCallBack.BaseCallBack() {


            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(Se_NetWorkResult model) throws JSONException {
                // i starts at a random value from 0 to 24, and i++ % 25 walks through 25 entries
                // of tuodan() in a cycle. For example, a start of 23 gives 23, 24, 0, 1 and so on,
                // so tuodan() needs at least 25 entries.
                int i=random.nextInt(25);
                List<Se_CircleListResponseEn> listDateEns = Se_GsonUtil.GsonToList(
                        model.getData(), Se_CircleListResponseEn.class);
                for (Se_CircleListResponseEn en : listDateEns) {
                    Se_MyUserEn myUserEn = en.getUserVo();
                    TuodanDynamic tuodanDynamic = new TuodanDynamic();
                    tuodanDynamic.setContent(DataModel.tuodan()[i++%25]);
                    tuodanDynamic.setHeadurl(myUserEn.getFace());
                    tuodanDynamic.setNick(myUserEn.getNick());
                    // Likes fall in 100 to 299, and the comment count pl falls in 3 to 32.
                    tuodanDynamic.setDz(random.nextInt(200)+100);
                    int pl = random.nextInt(30) + 3;
                    tuodanDynamic.setPl(pl);
                    // One comment request is made per post and its result is stored by nick. Posts
                    // with the same nick overwrite each other's entry, because map put replaces
                    // the old value.
                    initComment(myUserEn.getNick(), pl);
                    dynamicList.add(tuodanDynamic);
                }
                // The adapter is non-null only after the three-second runnable has run, so in that
                // case a new adapter is built to show the list that just arrived.
                if (listView.getAdapter() != null) initAdapter();
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(Se_NetWorkResult model, String errorMsg) {
                Toast.makeText(Se_DynamicActivity.this,"网络异常!",Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Mirrors the comment screen's fetch, except that failures are ignored and no adapter is
     * touched; the result only fills the shared map under nick.
     */
    private void initComment(final String nick , int num) {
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
            }

            @Override
            public void onFail(Se_NetWorkResult model, String errorMsg) {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

}
