package com.jalnevo.Sechs.se_adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_dao.TextMsgBean;

import java.util.List;

/** Text messages: mine (type 2) on the right, the other user's on the left. */
public class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TextMsgBean> list;

    public TextAdapter(Context context, List<TextMsgBean> list) {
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
        TextMsgBean bean = list.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(bean.getMsg());
        view.setGravity(bean.getType() == 2 ? Gravity.END : Gravity.START);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
