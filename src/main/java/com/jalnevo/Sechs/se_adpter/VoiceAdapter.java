/*
 * Renders voice messages through MsgAdapter and plays a tapped one through the single MediaPlayer
 * this adapter owns.
 */
package com.jalnevo.Sechs.se_adpter;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnevo.Sechs.se_dao.VoiceMsgBean;

import java.util.List;

/** Voice messages with their length; tapping one plays its file. */
public class VoiceAdapter extends MsgAdapter<VoiceMsgBean> {
    private MediaPlayer player;

    public VoiceAdapter(Context context, List<VoiceMsgBean> list) {
        super(context, list);
    }

    @Override
    int bind(TextView view, VoiceMsgBean item) {
        // A length of 5 reads as "((( 5''".
        view.setText("((( " + item.getLength() + "''");
        view.setOnClickListener(v -> play(item.getPath()));
        return item.getType();
    }

    private void play(String path) {
        // Releasing the previous player first stops and frees it, so only one message plays at a
        // time.
        if (player != null) player.release();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Toast.makeText(context, "无法播放", Toast.LENGTH_SHORT).show();
        }
    }
}
