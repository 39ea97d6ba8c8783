/*
 * Feeds TuodanDynamic items into RowAdapter rows and adds a click handler to each row.
 */
package com.jalnevo.Sechs.se_adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnevo.Sechs.se_base.TuodanDynamic;

import java.util.List;

/** The feed; tapping a dynamic opens its comments (type 51: they are already loaded). */
public class DynamicAdapter extends RowAdapter<TuodanDynamic> {

    public DynamicAdapter(Context context, List<TuodanDynamic> list) {
        super(context, list);
    }

    @Override
    String head(TuodanDynamic item) { return item.getHeadurl(); }

    @Override
    String nick(TuodanDynamic item) { return item.getNick(); }

    @Override
    String text(TuodanDynamic item) { return item.getContent(); }

    /**
     * Builds a two-line note; for example, dz 3 and pl 1 give "赞 3" and "评论 1".
     */
    @Override
    String note(TuodanDynamic item) { return "赞 " + item.getDz() + "\n评论 " + item.getPl(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TuodanDynamic dynamic = getItem(position);
        // Set on every bind, so a recycled row opens the item it currently shows. The dynamic is
        // passed whole as the Serializable extra "tuodan".
        view.setOnClickListener(v -> ARouter.getInstance().build("/sechs/comment")
                .withSerializable("tuodan", dynamic).withInt("type", 51).navigation(context));
        return view;
    }
}
