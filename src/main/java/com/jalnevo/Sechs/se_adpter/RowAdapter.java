/*
 * Base for the list adapters. Subclasses supply a head URL, nick, text and optionally a note per
 * item, and getView writes them into one item_list row. The list is the caller's own, held by
 * reference, so callers change it and then call notifyDataSetChanged.
 */
package com.jalnevo.Sechs.se_adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnevo.Sechs.R;

import java.util.List;

/** Rows of item_list: a head, a nick, a text and a note beside it for each item. */
abstract class RowAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final List<T> list;

    RowAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String head(T item);

    abstract String nick(T item);

    abstract String text(T item);

    /**
     * The default note is empty, so a recycled row never keeps a previous item's date text.
     */
    String note(T item) {
        return "";
    }

    @Override
    public int getCount() { return list.size(); }

    @Override
    public T getItem(int position) { return list.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. Every field below is rewritten
        // on each call.
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        T item = list.get(position);
        // Glide loads the head URL cropped to a circle and shows ic_head while it loads.
        Glide.with(context).load(head(item)).placeholder(context.getDrawable(R.mipmap.ic_head)).circleCrop()
                .into((ImageView) convertView.findViewById(R.id.item_head));
        ((TextView) convertView.findViewById(R.id.item_nick)).setText(nick(item));
        ((TextView) convertView.findViewById(R.id.item_content)).setText(text(item));
        ((TextView) convertView.findViewById(R.id.item_date)).setText(note(item));
        return convertView;
    }
}
