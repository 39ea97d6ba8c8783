/*
 * Grid adapter over the caller's own Label list. Each cell is an item_msg TextView whose colours
 * follow the label's select flag, and a tap flips that flag on the shared object and redraws.
 * Selection is held only in the Label objects.
 */
package com.jalnevo.Sechs.se_adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnevo.Sechs.R;
import com.jalnevo.Sechs.se_base.Label;

import java.util.List;

/** The label grid: a selected label takes the theme colour; tapping one toggles it. */
public class LabelAdapter extends BaseAdapter {
    private final Context context;
    private final List<Label> list;

    public LabelAdapter(Context context, List<Label> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() { return list.size(); }

    @Override
    public Object getItem(int position) { return list.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is offered; the item_msg root must be a TextView for
        // this cast.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false));
        final Label label = list.get(position);
        view.setText(label.getLabel());
        view.setBackgroundResource(label.isSelect() ? R.color.colorW : R.color.colorB);
        // A selected label shows white text on colorW; an unselected one shows dark grey text on
        // colorB.
        view.setTextColor(label.isSelect() ? 0xFFFFFFFF : 0xFF212121);
        view.setOnClickListener(v -> {
            // The listener is reset on every bind and captures this position's label, so a
            // recycled cell toggles the right object.
            label.setSelect(!label.isSelect());
            notifyDataSetChanged();
        });
        return view;
    }
}
