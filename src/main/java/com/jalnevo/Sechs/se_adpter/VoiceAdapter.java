package com.jalnevo.Sechs.se_adpter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_dao.VoiceMsgBaen;

import java.util.List;

/** Voice messages with their length; tapping one plays its file. */
public class VoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<VoiceMsgBaen> list;
    private MediaPlayer player;

    public VoiceAdapter(Context context, List<VoiceMsgBaen> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VoiceMsgBaen bean = list.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText("((( " + bean.getLength() + "''");
        view.setGravity(bean.getType() == 2 ? Gravity.END : Gravity.START);
        view.setOnClickListener(v -> play(bean.getPath()));
    }

    private void play(String path) {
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

    @Override
    public int getItemCount() {
        return list.size();
    }
}
