/*
 * Shows each text message's msg string and returns its type, so MsgAdapter places type 2 at the
 * end of the row.
 */
package com.jalnevo.Sechs.se_adpter;

import android.content.Context;
import android.widget.TextView;

import com.jalnevo.Sechs.se_dao.TextMsgBean;

import java.util.List;

public class TextAdapter extends MsgAdapter<TextMsgBean> {

    public TextAdapter(Context context, List<TextMsgBean> list) {
        super(context, list);
    }

    @Override
    int bind(TextView view, TextMsgBean item) {
        view.setText(item.getMsg());
        return item.getType();
    }
}
