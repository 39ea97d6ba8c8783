/*
 * Voice chat with the user whose id arrives in id: holding the send button records an AMR file
 * through the shared MediaUtils instance, releasing sends it, and sliding up before release
 * cancels it. onCreate must open daoSession before init, which loads the peer's UserBean. init
 * must run before initData, which queries with that bean's user id. Volume callbacks from
 * MediaUtils swap the recording icon among five frames. A sent recording is added to voiceList,
 * inserted as a VoiceMsgBean, and a ConversationBean summary for the pair is created or has its
 * day refreshed.
 */
package com.jalnevo.Sechs.se_activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_adpter.VoiceAdapter;
import com.jalnevo.Sechs.se_bean.BaseActivity;
import com.jalnevo.Sechs.se_dao.ConversationBean;
import com.jalnevo.Sechs.se_dao.ConversationBeanDao;
import com.jalnevo.Sechs.se_dao.DaoSession;
import com.jalnevo.Sechs.se_dao.MyDaoMaster;
import com.jalnevo.Sechs.se_dao.UserBean;
import com.jalnevo.Sechs.se_dao.UserBeanDao;
import com.jalnevo.Sechs.se_dao.VoiceMsgBean;
import com.jalnevo.Sechs.se_dao.VoiceMsgBeanDao;
import com.jalnevo.Sechs.se_model.UserModel;
import com.jalnevo.Sechs.se_utils.MediaUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/sechs/voice")
public class Se_VoiceActivity extends BaseActivity {
    @BindView(R.id.iv_record)
    ImageView iv_record;
    @BindView(R.id.btn_voice)
    TextView sendVoice;
    @BindView(R.id.voice_rlv)
    RecyclerView voicerecyclerview;
    @BindView(R.id.layout_record)
    RelativeLayout layout_record;
    @BindView(R.id.tv_voice_tips)
    TextView tv_voice_tips;
    /**
     * Filled by ARouter parameter injection; used to look up the peer's UserBean.
     */
    @Autowired
    long id;
    private VoiceAdapter voiceAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<VoiceMsgBean> voiceList = new ArrayList<VoiceMsgBean>();
    //定义一些变量
    private long starttime;
    /**
     * The recording target, set on each accepted press and read again on release to build the
     * message.
     */
    private File file;
    private String voiceFile;
    private MediaRecorder mediaRecorder;
    private long endtime;
    /**
     * Duration returned by stopRecorder; -1 marks a recording rejected as too short.
     */
    private int length = 0;
    /**
     * Five frames indexed by the volume callback, so the index it reports must lie from 0 to 4.
     */
    private Drawable[] drawableAnims;
    private static String[] PERMISSIONS_AUDIO = new String[]{"android.permission.RECORD_AUDIO"};
    /**
     * Sent with the permission request and matched in onRequestPermissionsResult to recognise its
     * answer.
     */
    private static int REQUEST_PERMISSION_CODE = 2;
    private UserBean userBean;
    private DaoSession daoSession;
    private MediaUtils recorderManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        daoSession = MyDaoMaster.getInstance().getDaoSession(16);
        init();
        initVoiceView();
        initData();
    }

    //初始化一些变量
    private void init() {
        Log.e("Voice-->", " id=" + id);
        voiceFile = getExternalFilesDir("Voice").getAbsolutePath();
        // Exactly one stored UserBean for the peer is required; its nick titles the screen and its
        // user id keys the message and summary queries.
        userBean = daoSession.getUserBeanDao().queryBuilder().where(UserBeanDao.Properties.UserId.eq(id)).unique();
        initTopNavigation(R.mipmap.ic_return, userBean.getNick(), -1, -1, R.color.colorW);
        linearLayoutManager = new LinearLayoutManager(this);
        voiceAdapter = new VoiceAdapter(this, voiceList);
        voicerecyclerview.setLayoutManager(linearLayoutManager);
        voicerecyclerview.setAdapter(voiceAdapter);
    }


    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //初始化录音
    private void initVoiceView() {
        recorderManager = MediaUtils.getInstance();
        initVoiceAnimRes();
        initRecordManager();
        // This touch listener drives the whole record, cancel and send cycle for the button.
        sendVoice.setOnTouchListener(new VoiceTouchListener());
        all();
    }

    class VoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.e("onTouch", event.getAction() + "");
            switch (event.getAction()) {
                // When the permission is missing, the request dialog is started and the press is
                // consumed without recording anything.
                case MotionEvent.ACTION_DOWN:
                    //长按按钮让其改变背景
                    v.setPressed(true);
                    //先判断是否打开了录音权限
                    if (getPermission()) {
                        return true;
                    }
                    //记录开始出摁下的时间
                    starttime = System.currentTimeMillis();
                    //距上次松开超过1秒才开始录音
                    if (Math.abs(endtime - starttime) > 1000) {
                        // Reached only when more than 1000 ms passed since the last release. For a
                        // release at 10000 and a press at 10800 the gap is 800, so the else branch
                        // toasts and returns false. The view then stops passing this gesture's
                        // later events to the listener.
                        layout_record.setVisibility(View.VISIBLE);
                        //提示
                        tv_voice_tips.setText("松开手指，取消发送");
                        // Naming the file after the current millisecond keeps recordings distinct;
                        // a press at 1234567 ms writes 1234567.amr.
                        String filename = System.currentTimeMillis() + ".amr";
                        //设置文件存放路径
                        voiceFile = getExternalFilesDir("Voice").getAbsolutePath();
                        Log.e("语音界面", voiceFile);
                        //设置文件
                        file = new File(voiceFile, filename);
                        //初始化录音器
                        mediaRecorder = recorderManager.initRecorder();
                        Log.e("开始录音", "开始");
                        // Recording goes into the file built above, inside the app's "Voice"
                        // external files directory.
                        recorderManager.startRecorder(file.getAbsolutePath());
                    } else {
                        toast("请长按。。。");
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //滑动
                    Log.e("开始录音", "ACTION_MOVE");
                    // getY is relative to the button's top, so a value below -10 means the finger
                    // is more than 10 pixels above it; the same threshold decides cancellation on
                    // release.
                    if (event.getY() < -10) {
                        tv_voice_tips.setText("手指松开，取消发送");
                        tv_voice_tips.setTextColor(Color.RED);
                    } else {
                        tv_voice_tips.setText("手指上滑，取消发送");
                        tv_voice_tips.setTextColor(Color.WHITE);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL://手势被取消
                case MotionEvent.ACTION_UP://手指松开
                    // endtime is stamped on both release and cancel, so either one starts the next
                    // one-second wait.
                    endtime = System.currentTimeMillis();
                    v.setPressed(false);
                    layout_record.setVisibility(View.INVISIBLE);
                    try {
                        Log.e("开始录音", " ACTION_UP ");
                        // A system cancel discards the recording the same way a slide-up release
                        // does.
                        if (event.getY() < -10 || event.getAction() == MotionEvent.ACTION_CANCEL) {//取消录音
                            recorderManager.cancelRecording();
                        } else {//停止录音，并且保存数据
                            length = recorderManager.stopRecorder();
                            // Any duration other than -1 is sent as a message; -1 hides the
                            // overlay and shows the too-short toast.
                            if (length != -1) {
                                sendVoiceMessage(file, length);
                            } else {
                                //录音时间过短，则提示录音过短的提示
                                Log.e("开始录音", " 录音时间过短，则提示录音过短的提示");
                                layout_record.setVisibility(View.GONE);
                                showShortToast().show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Other actions, such as extra pointers going down, are not consumed.
                default:
                    return false;
            }
            return true;
        }
    }

    //判断是否获取了录音的权限,已经动态申请
    private boolean getPermission() {
        // The check runs only above API 21, so on 21 and below this returns false and recording
        // proceeds. A true result means the permission is missing and a request has just been
        // issued, not that it is granted.
        if (Build.VERSION.SDK_INT > 21) {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_AUDIO, REQUEST_PERMISSION_CODE);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to this screen's request code are handled, and only the first result is
        // read, since one permission is requested.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (grantResults.length > 0) {
                // On denial the request is repeated at once while the system would still show a
                // rationale; otherwise nothing more happens. On grant, getPermission re-checks and
                // its result is ignored, so recording starts with the next press.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //用户没有允许该权限，系统仍会询问时再次申请
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) ActivityCompat.requestPermissions(this, PERMISSIONS_AUDIO, REQUEST_PERMISSION_CODE);
                } else {
                    //用户同意了所有权限
                    getPermission();
                }
            }
        }
    }

    /*
    * 初始化语音振幅图片资源
    */
    private void initVoiceAnimRes() {
        //帧动画
        drawableAnims = new Drawable[]{getResources().getDrawable(R.mipmap.chat_icon_voice2),
                getResources().getDrawable(R.mipmap.chat_icon_voice3),
                getResources().getDrawable(R.mipmap.chat_icon_voice4),
                getResources().getDrawable(R.mipmap.chat_icon_voice5),
                getResources().getDrawable(R.mipmap.chat_icon_voice6),};
    }


    private void initRecordManager() {
        // Each volume change replaces the icon with the frame at the reported index.
        recorderManager.setOnVolumeChangeListener(new MediaUtils.OnVolumeChangeListener() {//录音时根据音量的变换，切换不同的录音图片
            @Override
            public void onVolumeChange(int index) {
                iv_record.setImageDrawable(drawableAnims[index]);
            }
        });

    }

    /*
    *显示录音时间过短的Toast
    */
    private Toast showShortToast() {
        // Only built here; the caller calls show().
        return Toast.makeText(this, "语言不能少于1秒", Toast.LENGTH_SHORT);
    }

    /**
     * The bean takes the peer's user id, the current user's id, the file path and the duration. It
     * is shown and scrolled to before being written to the database.
     */
    private void sendVoiceMessage(File file, int length) {
        VoiceMsgBean voiceBean = new VoiceMsgBean(userBean.getUserId(), UserModel.getInstance().getUser().getId(), 2, file.getAbsolutePath(), "", length);
        voiceList.add(voiceBean);
        voiceAdapter.notifyDataSetChanged();
        linearLayoutManager.scrollToPositionWithOffset(voiceAdapter.getItemCount() - 1, 0);
        voiceMsgToDb(voiceBean);
    }

    private void initData() {
        // Loads rows whose Id is the current user and whose Userid is the peer; an empty result
        // leaves voiceList as it was.
        List<VoiceMsgBean> list = daoSession.getVoiceMsgBeanDao().queryBuilder().where(VoiceMsgBeanDao.Properties.Id.eq(UserModel.getInstance().getUser().getId()),
                VoiceMsgBeanDao.Properties.Userid.eq(userBean.getUserId())).list();
        Log.e("Voice", "listdata=" + list.toString() + " Usre");
        if (list.size() != 0) {
            voiceList.clear();
            voiceList.addAll(list);
            voiceAdapter.notifyDataSetChanged();
        }
    }

    //将聊天内容添加到数据库
    public void voiceMsgToDb(VoiceMsgBean bean) {
        Log.e("Voice-->", "insert（）");
        // The message is inserted before the summary lookup; unique() throws if more than one
        // summary matches the pair.
        daoSession.getVoiceMsgBeanDao().insert(bean);
        ConversationBean conversationBean = daoSession.getConversationBeanDao().queryBuilder().where(
                ConversationBeanDao.Properties.Id.eq(UserModel.getInstance().getUser().getId()), ConversationBeanDao.Properties.Userid.eq(userBean.getUserId())).unique();
        //创建新会话
        if (conversationBean == null) {
            // A new summary copies id and userid from the message and avatar and nick from the
            // peer. The day is stored as month-day, such as "03-07", and the last message is a
            // fixed text rather than the file path.
            SimpleDateFormat df = new SimpleDateFormat("MM-dd");
            ConversationBean conversation = new ConversationBean();
            conversation.setDate(df.format(new Date(System.currentTimeMillis())));
            conversation.setHeadurl(userBean.getFace());
            conversation.setId(bean.getId());
            conversation.setNick(userBean.getNick());
            conversation.setUserid(bean.getUserid());
            conversation.setLastmsg("发送了一条语音");
            daoSession.getConversationBeanDao().insert(conversation);
            Log.e("Voice-->", "insert（）");
        } else {
            // For an existing summary only the day changes; its last-message text is not
            // rewritten.
            SimpleDateFormat df = new SimpleDateFormat("MM-dd");
            //设置最后一条消息时间
            conversationBean.setDate(df.format(new Date(System.currentTimeMillis())));
            //更新数据库
            daoSession.getConversationBeanDao().update(conversationBean);
            Log.e("Voice-->", "updata（）");
        }
    }


}
