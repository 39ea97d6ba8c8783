/*
 * Base for the chat lists on a RecyclerView. Every item is an item_msg TextView that a subclass
 * fills through bind, and the message type bind returns decides the alignment.
 */
package com.jalnevo.Sechs.se_adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.Sechs.R;

import java.util.List;

/** Chat messages, one item_msg each: mine (type 2) on the right, the other user's on the left. */
abstract class MsgAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    private final List<T> list;

    MsgAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Fills the text and returns the item's message type; type 2 aligns to the end and any other
     * value aligns to the start.
     */
    abstract int bind(TextView view, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. The item_msg
        // root must be a TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setGravity(bind(view, list.get(position)) == 2 ? Gravity.END : Gravity.START);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
