/*
 * Supplies RowAdapter with a conversation's head URL, nick and last message.
 */
package com.jalnevo.Sechs.se_adpter;

import android.content.Context;

import com.jalnevo.Sechs.se_dao.ConversationBean;

import java.util.List;

/** The other user of each conversation, its last message and date. */
public class ConversationAdapter extends RowAdapter<ConversationBean> {

    public ConversationAdapter(Context context, List<ConversationBean> list) {
        super(context, list);
    }

    @Override
    String head(ConversationBean item) { return item.getHeadurl(); }

    @Override
    String nick(ConversationBean item) { return item.getNick(); }

    @Override
    String text(ConversationBean item) { return item.getLastmsg(); }

    /**
     * The stored date string goes into the note field exactly as saved, with no formatting.
     */
    @Override
    String note(ConversationBean item) { return item.getDate(); }
}
